// Stand-in for ru.mos.social's ru.mos.social.gui.SocialAuthActivity, the sign-in screen of the social
// library the app's Social* classes copy (the copy does not hold it). The networks' sign-in services
// are not available here, so the screen closes at once as a cancelled sign-in: RESULT_CANCELED with
// the social id, the action and the extras it was launched with, which parseResult reads back. The
// app then finds the account as stored: signed in only if a test stored a signed-in account itself.
// (Needs a manifest entry to be started.)
package ru.mos.social.gui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SocialAuthActivity extends Activity {
    private static final int REQUEST_CODE = 4301;
    private static final String EXTRA_SOCIAL_ID = "ru.mos.social.gui.SOCIAL_ID";

    public static void launch(Activity activity, int socialId, String action, Bundle extras) {
        activity.startActivityForResult(createIntent(activity, socialId, action, extras), REQUEST_CODE);
    }

    public static void launchFromFragment(Fragment fragment, int socialId, String action, Bundle extras) {
        fragment.startActivityForResult(createIntent(fragment.getActivity(), socialId, action, extras), REQUEST_CODE);
    }

    /** Returns the social id a sign-in result belongs to, or -1 if the result is not a sign-in result. */
    public static int parseResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || data == null) {
            return -1;
        }
        return data.getIntExtra(EXTRA_SOCIAL_ID, -1);
    }

    private static Intent createIntent(Context context, int socialId, String action, Bundle extras) {
        Intent intent = new Intent(context, SocialAuthActivity.class).setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent.putExtra(EXTRA_SOCIAL_ID, socialId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent already holds the social id, the action and the extras.
        setResult(RESULT_CANCELED, new Intent(getIntent()).setComponent(null));
        finish();
    }
}
