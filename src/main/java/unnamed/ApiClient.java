package unnamed;

import android.net.Uri;

/** Базовый api клиент, который будет реализован на всех поддерживаемых соцсететях
 */
public interface ApiClient {

    /** Постит сообщение с диалогом
     *
     * @param value передаваемый текст
     * @throws Exception ошибка, произошедшая при постинге
     */
    void postWithDialog(PostValue value) throws Exception;
    /** Постит сообщение без диалога
     *
     * @param value передаваемый текст
     * @throws Exception ошибка, произошедшая при постинге
     */
    void post(PostValue value) throws Exception;
    /** Постит изображение
     *
     * @param uri путь до изображения
     * @param value передаваемый текст
     * @param callback коллбек, в которм содержится результат постинга
     */
    @Deprecated
    void postImage(Uri uri, PostValue value, LegacyCallback callback);
    /** Постит изображение по ссылке
     *
     * @param url путь до изображения
     * @param value передаваемый текст
     * @param callback коллбек, в которм содержится результат постинга
     */
    @Deprecated
    void postImageUrl(String url, PostValue value, LegacyCallback callback);
    /** Обновляет информаци о пользователе
     *
     * @param callback коллбек, в котором содержится результат обновления
     */
    void fetchUser(SocialManager.SocialCallback callback);
    /** Проверяет есть ли возможность поделиться
     *
     * @param value параметры для поста
     * @return true если соцсеть позволяет поделиться
     */
    boolean canShare(PostValue value);
}
