/*
 * Client that Social.createApiClient builds for social id 6. Unlike the Facebook and Google+
 * clients it loads no stored Social and keeps only the Activity and registry from BaseApiClient;
 * canShare reports false for any value.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

/** Инстаграмный api клиент
 */
public class InstagramApiClient extends BaseApiClient {

    public InstagramApiClient(Activity activity) {
        super(activity);
    }

    @Override
    public void postWithDialog(PostValue value) throws Exception {

    }

    @Override
    public void post(PostValue value) throws Exception {

    }

    @Override
    public void postImage(Uri uri, PostValue value, LegacyCallback callback) {

    }

    @Override
    public void postImageUrl(String url, PostValue value, LegacyCallback callback) {

    }

    @Override
    public void fetchUser(SocialManager.SocialCallback callback) {

    }

    @Override
    public boolean canShare(PostValue value) {
        return false;
    }
}
