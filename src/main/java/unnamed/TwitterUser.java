/*
 * A social user with four extra profile strings, filled through the setters. saveUser writes them
 * together with the inherited id, name and avatar to one preferences file, so a later write
 * replaces the earlier profile.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Besides id, name and avatar, a Twitter user keeps the e-mail, screen name, location and
 * description of the profile in its preferences.
 */
public class TwitterUser extends SocialUser {

    /**
     * Null until their setter is called; the JSON constructor does not set them.
     */
    protected String email;
    protected String screenName;
    protected String location;
    protected String description;

    public TwitterUser() {

    }

    public TwitterUser(JSONObject object) {
        super(object);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the profile in "TwitterUser_shared_prefs": id, name and avatar under the toJson key
     * names, then the other fields. apply() writes to disk asynchronously.
     */
    public void saveUser(Context context) {
        SharedPreferences userSharedPrefs = context.getSharedPreferences("TwitterUser_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSharedPrefs.edit();
        editor.putString("user_id", userId);
        editor.putString("user_name", userName);
        editor.putString("user_avatar", userAvatar);
        editor.putString("email", email);
        editor.putString("screen_name", screenName);
        editor.putString("location", location);
        editor.putString("description", description);
        // A field still null is written with putString(key, null), which removes that key rather
        // than storing a value.
        editor.apply();
    }
}
