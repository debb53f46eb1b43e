/*
 * Holds a social user's id, name and avatar and writes them to a private preferences file named
 * for this class, under the same keys SocialUser reads from JSON.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class FacebookUser extends SocialUser {

    public FacebookUser() {

    }

    public FacebookUser(JSONObject object) {
        super(object);
    }

    public void saveUser(Context context) {
        SharedPreferences userSharedPrefs = context.getSharedPreferences("FacebookUser_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSharedPrefs.edit();
        editor.putString("user_id", userId);
        editor.putString("user_avatar", userAvatar);
        editor.putString("user_name", userName);
        // apply writes to disk in the background and reports no failure here.
        editor.apply();
    }
}
