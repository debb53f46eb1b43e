package unnamed;

/**
 * Интерфейс, описывающий логику хранилища моделей {@link unnamed.Social}
 */
public interface SocialStorage<T extends Social> {

    /**
     * @param socialId - id социальной сети
     * @return Модель социальной сети.
     */
    T load(int socialId);

    /**
     * @param social - Модель социальной сети
     */
    void save(T social);

    /**
     * @param socialId - id сохраняемой модели
     */
    void remove(int socialId);

    /**
     * Вызывается для удаления всех сохраненных данных. Реализация в предке удаляет все сохраненные данные из SharedPreferences
     */
    void clear();
}
