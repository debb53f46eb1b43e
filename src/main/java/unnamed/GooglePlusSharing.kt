/*
 * Google variant whose authorization sends the access token and device details as a
 * SimpleAuthBody; userId and secretToken are not included in the request.
 */
package unnamed

import android.support.v4.app.FragmentActivity
import rx.Observable
import unnamed.AuthRequests.AuthRequest
import unnamed.AuthRequests.SimpleAuthBody

class GooglePlusSharing(
    activity: FragmentActivity,
    socialController: SocialSharingController
) : AbstractSocialNetwork(activity, socialController) {

    /**
     * Id 5 matches neither tracked case in the controller's trackShare, so no share flag is
     * recorded for it.
     */
    override val id: Int
        get() = 5

    override val networkName: String
        get() = "google"

    override fun buildPostText(
        stage: Stage?,
        avatar: String?,
        params: MutableMap<String, String>?
    ): String {
        TODO("not implemented. Шаринг в G+ не предусмотрен")
    }

    override fun createPost(
        postText: String,
        postContentUrl: String,
        onCreatePost: (PostValue) -> Unit
    ) {
        TODO("Not implemented. Шаринг в G+ не предусмотрен")
    }

    override fun requestAuthorization(
        accessToken: String,
        details: DeviceInfo,
        userId: String,
        secretToken: String
    ):
            Observable<AuthRequest> = ApiHolder.getApi().authorizeUserGoogle(
        request = SimpleAuthBody(accessToken, details))
}
