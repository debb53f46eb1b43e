/*
 * Abstract base for the social API clients: it keeps the Activity, fetches the shared
 * SocialRegistry singleton, and logs errors only when SocialManager reports a debuggable build.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public abstract class BaseApiClient implements ApiClient {
    String tag = "POSTING_ERROR";
    protected Activity activity;
    protected SocialRegistry registry;

    public BaseApiClient(Activity activity) {
        this.activity = activity;
        registry = SocialRegistry.getInstance(activity);
    }

    protected void logError(String exception) {
        if (SocialManager.isDebuggable()) {
            Log.e(tag, exception);
        }
    }
}
