/*
 * Twitter variant of the shared social network flow: it authorizes with a token pair and composes
 * posts through a share dialog that returns the edited post.
 */
package unnamed

import android.support.v4.app.FragmentActivity
import com.solbeza.skyguru.lib.ui.dialog.ShareTwitterDialogFragment
import rx.Observable

class TwitterSharer(activity: FragmentActivity, socialController: SocialSharingController) : AbstractSocialNetwork(activity, socialController) {

    override val id = 3

    override val networkName: String
        get() = "twitter"


    /**
     * The request body carries the access token, the secret token and device details.
     */
    override fun requestAuthorization(accessToken: String,
                                      details: DeviceInfo,
                                      userId: String,
                                      secretToken: String
    ): Observable<AuthRequests.AuthRequest> {
        return ApiHolder.getApi()
                .authorizeUserTwitter(request = AuthRequests.SecretAuthBody(
                        accessToken = accessToken,
                        details = details,
                        secretToken = secretToken))
    }


    override fun createPost(postText: String, postContentUrl: String, onCreatePost: (PostValue) -> Unit) {

        val post = PostValue()
        post.setTitle(null)
        post.setText(postText)
        post.setLink(postContentUrl)
        // The image URL comes from the overriding postContentUrl property, a string resource,
        // while the parameter of the same name becomes the post link.
        val imgUrl = this.postContentUrl!!

        ShareTwitterDialogFragment.show(activity.supportFragmentManager, post, imgUrl) {
            // A null result from the dialog ends the flow without calling onCreatePost.
            if (it != null) {
                onCreatePost(it)
            }
        }
    }

    override val postContentUrl: String?
        get() = activity.getString(R.string.sharingPreviewImageURL)

    override fun buildPostText(stage: Stage?, userId: String?, socialIds: MutableMap<String, String>?): String {
        // Only stage id sharing_flight_info picks the first short text; other stages and a null
        // stage get the second.
        return if (stage?.id == "sharing_flight_info") activity.getString(R.string.locale_post_text_short) else
            activity.getString(R.string.locale_post_text_2_short)
    }

}
