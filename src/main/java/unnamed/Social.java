package unnamed;

import android.app.Activity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Модель, представляющая собой данные о соцсети.
 */
public class Social implements Serializable {

    /**
     * Id соцсети
     */
    protected int id;
    /**
     * Название соцсети
     */
    protected String name;
    /**
     * Иконка соцсети
     */
    protected int icon;
    /**
     * Токен для авторизации
     */
    protected SocialToken token;
    /**
     * Пользователь, соответствующий соцсети
     */
    protected SocialUser user;
    /**
     * Объект, соответствующий API соцсети
     */
    protected ApiClient apiClient;

    public Social(int id, String name, int icon, SocialToken token) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.token = token;
    }

    /**
     * Rebuilds a model from toJson output, and the id selects the user subclass. An unknown id or
     * a missing user leaves user null. A missing token still yields a SocialToken, which counts as
     * expired.
     */
    public Social(JSONObject jsonObject) {
        if (jsonObject != null) {
            // optInt gives 0 when the id is missing, and no user branch matches 0.
            id = jsonObject.optInt("id");
            name = JsonUtils.getString(jsonObject, "name");
            icon = jsonObject.optInt("icon");

            JSONObject tokenObject = jsonObject.optJSONObject("token");
            token = new SocialToken(tokenObject);

            JSONObject userObject = jsonObject.optJSONObject("user");
            if (userObject != null)
                switch (id) {
                    case 1:
                        user = new FacebookUser(userObject);
                        break;
                    case 6:
                        user = new InstagramUser(userObject);
                        break;
                    case 4:
                        user = new OkUser(userObject);
                        break;
                    case 5:
                        user = new GooglePlusUser(userObject);
                        break;
                    case 2:
                        user = new VkUser(userObject);
                        break;
                    case 3:
                        user = new TwitterUser(userObject);
                        break;
                }
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("icon", icon);
            // A null token is written as "" so the key stays present. On reading back,
            // optJSONObject returns null for it and the token becomes an empty, expired one.
            jsonObject.put("token", token != null ? token.toJson() : "");

            // The user is omitted when null, so the reader also leaves user null.
            if (user != null)
                jsonObject.put("user", user.toJson());
        } catch (JSONException e) {
            if (SocialManager.isDebuggable())
                e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Возвращает id соцсети из списка
     */
    public int getId() {
        return id;
    }

    /**
     * Задает токен для авторизации.
     *
     * @param token токен для авторизации.
     */
    public void setToken(SocialToken token) {
        this.token = token;
    }

    /**
     * Возвращает токен для авторизации.
     *
     * @return токен для авторизации.
     */
    public SocialToken getToken() {
        return token;
    }

    /**
     * Метод говорит о том, истек ли срок действия токена авторизации.
     *
     * @return true - срок действия токена истек и необходимо обновить токен. false - токен доступен для авторизации.
     */
    public boolean isTokenExpired() {
        // A null token counts as expired.
        return token == null || token.isExpired();
    }

    /**
     * Возвращает пользователя соцсети
     *
     * @return пользователь соцсети
     */
    public SocialUser getUser() {
        return user;
    }

    /**
     * Задает пользователя соцсети
     *
     * @param user пользователь соцсети
     */
    public void setUser(SocialUser user) {
        this.user = user;
    }

    /**
     * Проверяет, авторизировался ли пользователь
     *
     * @return true - период действия токена соцсети не истек и пользователь авторизировался
     */
    public boolean isAuthorized() {
        // A null token is reported as expired by isTokenExpired, so token is not read then.
        return !isTokenExpired() && !token.hasNoAccessToken();
    }

    /**
     * Создает API клиент для текущей соцсети.
     * Создается клиент на основе информации в текущей соцсети
     *
     * @return API клиент для текущей соцсети
     */
    public ApiClient createApiClient(Activity context) {
        // Also caches the new client in apiClient. An id with no case returns whatever client was
        // cached before, or null.
        switch (id) {
            case 1:
                apiClient = new FacebookApiClient(context);
                break;
            case 6:
                apiClient = new InstagramApiClient(context);
                break;
            case 5:
                apiClient = new GooglePlusApiClient(context);
                break;
            case 4:
                apiClient = new OkShareClient(context);
                break;
            case 3:
                apiClient = new TwitterShareClient(context);
                break;
            case 2:
                apiClient = new VkShareClient(context);
                break;
        }
        return apiClient;
    }

    @Override
    public String toString() {
        return "Social{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", token=" + token +
                ", apiClient=" + apiClient +
                ", socialUser=" + user +
                '}';
    }
}
