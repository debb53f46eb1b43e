/*
 * Base of the per-network user types, holding an id, name and avatar as strings. The JSON
 * constructor and toJson use the same three keys, so toJson output passed back to the constructor
 * rebuilds the user.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SocialUser {

    protected String userId;
    protected String userName;
    protected String userAvatar;

    public SocialUser() {

    }

    public SocialUser(JSONObject object) {
        // optString returns an empty string for a missing key, so a partial object still gives
        // non-null fields.
        this.userId = object.optString("user_id");
        this.userName = object.optString("user_name");
        this.userAvatar = object.optString("user_avatar");
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    @Override
    public String toString() {
        return super.toString() + ": " + userName + ", id=" + userId + ", avatar= " + userAvatar;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            // A null field makes put remove the key, so it is left out of the JSON and reads back
            // as an empty string.
            object.put("user_id", userId);
            object.put("user_name", userName);
            object.put("user_avatar", userAvatar);
        } catch (JSONException e) {
            if (SocialManager.isDebuggable())
                e.printStackTrace();
        }
        return object;
    }
}
