/*
 * A social user whose own behaviour is storing the inherited profile fields in preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Adds nothing to SocialUser but saveUser; the JSON constructor leaves parsing to the superclass.
 */
public class VkUser extends SocialUser {

    public VkUser() {

    }

    public VkUser(JSONObject object) {
        super(object);
    }

    /**
     * Stores id, name and avatar in "VkUser_shared_prefs" under the toJson key names. apply()
     * writes to disk asynchronously.
     */
    public void saveUser(Context context) {
        // Only three keys are written, and apply() leaves any other key in this file untouched.
        SharedPreferences userSharedPrefs = context.getSharedPreferences("VkUser_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSharedPrefs.edit();
        editor.putString("user_id", userId);
        editor.putString("user_name", userName);
        editor.putString("user_avatar", userAvatar);
        editor.apply();
    }
}
