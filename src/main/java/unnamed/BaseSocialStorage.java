package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.login.LoginManager;
import com.twitter.sdk.android.core.TwitterCore;
import com.vk.sdk.VKSdk;

import ru.ok.android.sdk.Odnoklassniki;

/**
 * Реализация интерфейса SocialStorage. Сохраняет модель в SharedPreferences.
 * При инициализации вызывает метод {@link #onInitialize()}
 * <p>
 * Для создания экземпляра уже объявлены поля:
 * {@link #preferences} - экземпляр {@link SharedPreferences}
 * {@link #context} - поле для хранения контекста
 */
public abstract class BaseSocialStorage<T extends Social> implements SocialStorage<T> {

    /**
     * Each Social is stored under the decimal string of its id, with its JSON as the value.
     */
    protected SharedPreferences preferences;
    protected Context context;

    public BaseSocialStorage(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("mos_social_prefs", Context.MODE_PRIVATE);
        // Runs from the constructor, so a subclass override executes before that subclass's own
        // field initializers and constructor body.
        onInitialize();
    }

    @Override
    public void save(T social) {
        preferences.edit()
                .putString(String.valueOf(social.getId()), social.toJson().toString())
                .apply();
    }

    @Override
    public void remove(int id) {
        // Ids 1 to 4 run their network-specific teardown call before the stored entry is removed.
        // Other ids only drop the entry.
        switch (id) {
            case 1: // Facebook
                LoginManager.getInstance().logOut();
                break;
            case 2: // Вконтакте
                VKSdk.logout();
                break;
            case 3: // Twitter
                TwitterCore.getInstance().getSessionManager().clearActiveSession();
                break;
            case 4: // Одноклассники
                Odnoklassniki.getInstance().clearTokens();
                break;
            default:
                break;
        }

        preferences.edit().remove(String.valueOf(id)).apply();
    }

    @Override
    public void clear() {
        // Runs all four teardown calls, then wipes the whole preferences file rather than single
        // entries.
        LoginManager.getInstance().logOut();
        VKSdk.logout();
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
        Odnoklassniki.getInstance().clearTokens();
        preferences.edit().clear().apply();
    }

    protected void onInitialize() {
        // override for initialize default models
    }
}
