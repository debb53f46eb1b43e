/*
 * Holds a social user's id, name and avatar and writes them to a private preferences file of its
 * own, under the keys SocialUser reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class InstagramUser extends SocialUser {

    public InstagramUser() {
    }

    public InstagramUser(JSONObject object) {
        super(object);
    }

    public void saveUser(Context context) {
        SharedPreferences userSharedPrefs = context.getSharedPreferences("InstagramUser_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSharedPrefs.edit();
        editor.putString("user_id", userId);
        editor.putString("user_name", userName);
        editor.putString("user_avatar", userAvatar);
        // apply writes asynchronously, so nothing reports a failed write.
        editor.apply();
    }
}
