/*
 * Facebook variant: logs in with a token body, picks one of three localized texts, and hands back
 * a titleless PostValue at once on the calling thread.
 */
package unnamed

import android.support.v4.app.FragmentActivity
import unnamed.AuthRequests.TokenAuthBody

class FacebookSharing(
    activity: FragmentActivity,
    socialController: SocialSharingController
) : AbstractSocialNetwork(activity, socialController) {

    /**
     * The controller sends id 1 to its dedicated Facebook post call and records Facebook shares
     * under it.
     */
    override val id: Int
        get() = 1

    override val networkName: String
        get() = "facebook"

    override fun requestAuthorization(
        accessToken: String,
        details: DeviceInfo,
        userId: String,
        secretToken: String
    ) =
        ApiHolder.getApi().authorizeUserFacebook(
            request = TokenAuthBody(accessToken, details))

    /**
     * The flight-info stage gives the full text when labels exist and the short one when they
     * don't; other stages, or none, get the second text.
     */
    override fun buildPostText(
        stage: Stage?,
        avatar: String?,
        params: MutableMap<String, String>?
    ) =
        if (stage?.id == "sharing_flight_info")
            if (params != null) activity.getString(R.string.locale_post_text)
            else activity.getString(R.string.locale_post_text_short)
        else activity.getString(R.string.locale_post_text_2)

    override fun createPost(
        postText: String,
        postContentUrl: String,
        onCreatePost: (PostValue) -> Unit
    ) = onCreatePost(
        PostValue().apply {
            title = null
            text = postText
            link = postContentUrl
        }
    )
}
