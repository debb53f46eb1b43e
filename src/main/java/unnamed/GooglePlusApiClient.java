/*
 * Client for social id 5, the model SocialRegistry builds as GooglePlusSocial. The constructor
 * loads that model from the registry storage, and canShare reports false for any value.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

public class GooglePlusApiClient extends BaseApiClient {

    /**
     * Held for the client's lifetime. A stored JSON that fails to parse leaves the default model
     * from SocialRegistry.create.
     */
    private Social social;

    public GooglePlusApiClient(Activity activity) {
        super(activity);
        social = registry.getStorage().load(5);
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
