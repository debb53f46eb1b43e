// Stand-in for the Odnoklassniki SDK's ru.ok.android.sdk.Odnoklassniki (not served by Maven Central).
// OK is not reachable from here and nobody signs in to it: API requests end in the listener's
// onError, the login result is a cancelled login, and posting opens no posting screen (nothing is
// posted and no result comes back). The stand-in itself never starts a login.
package ru.ok.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Odnoklassniki {
    private static final int OAUTH_REQUEST_CODE = 22890;
    private static Odnoklassniki instance;

    private final String appId;

    private Odnoklassniki(String appId) {
        this.appId = appId;
    }

    public static synchronized Odnoklassniki createInstance(Context context, String appId, String appKey) {
        // The context and appKey are dropped here; the real SDK keeps the application key to sign
        // its API requests.
        instance = new Odnoklassniki(appId);
        return instance;
    }

    public static synchronized Odnoklassniki getInstance() {
        if (instance == null) {
            throw new IllegalStateException("No instance available. Odnoklassniki.createInstance() needs to be called before Odnoklassniki.getInstance()");
        }
        return instance;
    }

    /** Drops the stored tokens; none are ever stored here. */
    public void clearTokens() {
    }

    public void performPosting(Activity activity, String attachment, boolean userTextEnabled,
                               HashMap<String, String> args) {
    }

    public void request(String method, Map<String, String> params, String httpMethod, OkListener listener)
            throws IOException {
        listener.onError("The OK API is not reachable (" + method + ")");
    }

    public boolean isActivityRequestOAuth(int requestCode) {
        return requestCode == OAUTH_REQUEST_CODE;
    }

    public boolean onAuthActivityResult(int requestCode, int resultCode, Intent data, OkListener listener) {
        if (!isActivityRequestOAuth(requestCode)) {
            return false;
        }
        listener.onError("Operation was cancelled by user");
        return true;
    }
}
