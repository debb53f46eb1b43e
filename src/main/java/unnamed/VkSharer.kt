/*
 * VK variant of the shared social network flow, identified by id 2 and the name vk.
 */
package unnamed

import android.support.v4.app.FragmentActivity
import rx.Observable

class VkSharer(activity: FragmentActivity, socialController: SocialSharingController) : AbstractSocialNetwork(activity, socialController) {
    override val id = 2

    override val networkName: String
        get() = "vk"

    /**
     * Authorizes through the VK endpoint, sending userId as the VK user id alongside the access
     * token and device details; secretToken has no place in this body.
     */
    override fun requestAuthorization(accessToken: String,
                                      details: DeviceInfo,
                                      userId: String,
                                      secretToken: String): Observable<AuthRequests.AuthRequest> {
        return ApiHolder.getApi().authorizeUserVk(request =
        AuthRequests.VkAuthBody(accessToken = accessToken,
                details = details,
                vkUserId = userId))
    }

    override fun createPost(postText: String, postContentUrl: String, onCreatePost: (PostValue) -> Unit) {
        TODO("Posting to the social network is not implemented")
    }

    override fun buildPostText(stage: Stage?, userId: String?, socialIds: MutableMap<String, String>?): String {
        TODO("not implemented")
    }
}
