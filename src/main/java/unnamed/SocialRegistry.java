package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс, предназначенный для создания моделей, представляющих каждую
 * социальную сеть {@link unnamed.Social}.
 * Сейчас существует следующие виды моделей:
 * <ul>
 * <li>FacebookSocial</li>
 * <li>OdnoklassnikiSocial</li>
 * <li>InstagramSocial</li>
 * <li>GooglePlusSocial</li>
 * <li>TwitterSocial</li>
 * <li>VkontakteSocial</li>
 * </ul>
 * <p>Если необходима реализация другой социальной сети, то
 * понадобится создать новую модель, наследуюмую от {@link unnamed.Social}
 * по типу существующих. Для добавления валидации на уровне программы
 * необходимо изменить {@link SocialRegistry} и {@link SocialIdValidator}.
 */
public class SocialRegistry {

    /**
     * This is a process-wide singleton. The first caller's context creates the storage, and later
     * contexts are ignored.
     */
    private static SocialRegistry instance;

    private SocialStorage storage;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SocialRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new SocialRegistry(context);
        }
        return instance;
    }

    private SocialRegistry(Context context) {
        // Building the storage runs onInitialize, which seeds the preferences when they are empty.
        storage = new SharedPrefsSocialStorage(context);
    }

    public SocialStorage getStorage() {
        return storage;
    }

    /**
     * Фабрика для создания данных о социальных сетях.
     *
     * @param socialId id социальной сети
     * @return модель соответствующей социальной сети.
     */
    public static Social create(int socialId) {
        // An unknown id returns null, and load passes that null on to its caller.
        switch (socialId) {
            case 1:
                return new FacebookSocial();
            case 4:
                return new OdnoklassnikiSocial();
            case 5:
                return new GooglePlusSocial();
            case 6:
                return new InstagramSocial();
            case 2:
                return new VkontakteSocial();
            case 3:
                return new TwitterSocial();
            default:
                return null;
        }
    }

    /**
     * Создает список всех поддерживаемых библиотекой социальных сетей
     *
     * @return список всех поддерживаемых библиотекой социальных сетей
     */
    public static List<Social> createAll() {
        // Each model's id is set by its own subclass constructor. This list order only decides the
        // order in which defaults are saved.
        List<Social> socialList = new ArrayList<>();
        socialList.add(new FacebookSocial());
        socialList.add(new TwitterSocial());
        socialList.add(new VkontakteSocial());
        socialList.add(new OdnoklassnikiSocial());
        socialList.add(new GooglePlusSocial());
        socialList.add(new InstagramSocial());
        return socialList;
    }
}
