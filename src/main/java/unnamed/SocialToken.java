package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Модель, содержащая данные для авторизации.
 */
public class SocialToken implements Serializable {

    public SocialToken() {
    }

    /**
     * A null object leaves expireTime at 0, and a missing key gives -1. Both count as already
     * expired.
     */
    public SocialToken(JSONObject jsonObject) {
        if (jsonObject != null) {
            accessToken = JsonUtils.getString(jsonObject, "access");
            refreshToken = JsonUtils.getString(jsonObject, "refresh");
            expireTime = jsonObject.optLong("expire_time", -1L);
        }
    }

    /**
     * Здесь хранится текущий токен для авторизации.
     */
    private String accessToken;
    /**
     * Токен для обновления токена авторизации
     */
    private String refreshToken;
    /**
     * Время в милисекундах, до которого токен действителен.
     */
    private long expireTime;

    /**
     * These keys must match the JSON constructor: access, refresh, expire_time.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("access", accessToken);
            jsonObject.put("refresh", refreshToken);
            jsonObject.put("expire_time", expireTime);
        } catch (JSONException e) {
            if (SocialManager.isDebuggable())
                e.printStackTrace();
        }
        return jsonObject;
    }

    public SocialToken setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public SocialToken setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        return this;
    }

    public SocialToken setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    /**
     * Метод возвращает текущий токен для авторизации
     *
     * @return текущий токен для авторизации
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Метод говорит о том, истек ли срок действия токена авторизации.
     *
     * @return true - срок действия токена истек и необходимо обновить токен. false - токен доступен для авторизации.
     */
    public boolean isExpired() {
        // expireTime is an absolute time in epoch milliseconds. A new token holding 0 is already
        // expired.
        return System.currentTimeMillis() > expireTime;
    }

    /**
     * True for a null or an empty access token.
     */
    public boolean hasNoAccessToken() {
        return TextUtils.isEmpty(accessToken);
    }

    @Override
    public String toString() {
        return "Token{" +
                "access='" + accessToken + '\'' +
                ", refresh='" + refreshToken + '\'' +
                ", expireTime=" + expireTime +
                '}';
    }
}
