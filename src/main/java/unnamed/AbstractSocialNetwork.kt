/*
 * Shared base for the sharing networks: authorize and share go to SocialSharingController, which
 * later calls back into requestAuthorization and publishPost. publishPost reads the current stage
 * and labels, has the subclass build the text and the base build a share link, then has the
 * subclass create a PostValue and hands it back to the controller, with an image URL when the
 * property below supplies one that downloads.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.util.Base64
import com.google.gson.reflect.TypeToken
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.AuthRequests.AuthRequest
import java.net.URL

abstract class AbstractSocialNetwork(
	protected val activity: FragmentActivity,
	protected val socialController: SocialSharingController
) : SocialNet {

	override fun authorize(
		fragment: Fragment?,
		onError: ((Exception) -> Unit)?,
		onSuccess: (Observable<AuthRequest>) -> Unit
	) {
		socialController.authorize(this, fragment, onError, onSuccess)
	}

	override fun share(realmWrapper: RealmWrapper) {
		socialController.share(this, realmWrapper)
	}

	protected open val postContentUrl: String?
		get() = null

	abstract protected fun buildPostText(stage: Stage?, avatar: String?,
										 params: MutableMap<String, String>?): String

	abstract fun requestAuthorization(
		accessToken: String,
		details: DeviceInfo,
		userId: String, secretToken: String
	):
			Observable<AuthRequest>

	protected abstract fun createPost(
		postText: String, postContentUrl: String,
		onCreatePost: (PostValue) -> Unit
	)

	fun publishPost(avatar: String?, realmWrapper: RealmWrapper) {
		withRealmComputationValue(realmWrapper) { dataService ->
			val stage = dataService.getCurrentStage()
			val params = dataService.getLabels(activity).toMutableMap()
			// Text is built before buildShareUrl, which adds an avatar key to params, so
			// buildPostText sees the labels without it.
			val postText = buildPostText(stage, avatar, params)
			val postContentUrl = buildShareUrl(activity, stage, avatar, params)
			// The post (and the dialog some networks show for it) is made on the main thread.
			activity.runOnUiThread { createPost(postText, postContentUrl) { postValue ->
				val postImageUrl = this@AbstractSocialNetwork.postContentUrl
				// postImageUrl is read from the open property (null unless a subclass overrides
				// it), not from the local link of the same name; a null skips the download and
				// posts without an image.
				if (postImageUrl != null) Observable.just(URL(postImageUrl))
					.map { url ->
						BitmapFactory.decodeStream(url
							.openConnection()
							.getInputStream()
						)
					}
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe(
						{
							socialController.publishPost(realmWrapper, this, postValue,
								postImageUrl)
						},
						{
							// If fetching the image throws, the post still goes out, just without
							// it.
							socialController.publishPost(realmWrapper, this, postValue)
							AppLogger.logWarning("AppSocial", "invalid url " + postImageUrl)
						})
				else socialController.publishPost(realmWrapper, this, postValue)
			} }
		}.subscribe()
	}

	protected fun buildShareUrl(
		context: Context,
		stage: Stage?,
		avatar: String?,
		map: MutableMap<String, String>?
	): String {
		// Only the flight-info stage with both an avatar and labels gets a personal link; any
		// other case, including a null stage, gets the fixed landing page.
		return if (stage?.id == "sharing_flight_info" && avatar != null && map != null) {
			buildPostUrl(context, avatar, map)
		} else {
			context.getString(R.string.sharingLandingWebsite)
		}
	}

	private fun buildPostUrl(context: Context, avatar: String, map: MutableMap<String, String>): String {
		// Writes into the caller's map, replacing any avatar label already there.
		map["avatar"] = avatar
		return context.getString(R.string.sharingPageDefaultURL) + encodeParams(map)
	}

	/**
	 * Example: {"city":"Oslo","avatar":"a.png"} is encoded as UTF-8 and turned into Base64 on one
	 * line, since NO_WRAP adds no newlines, then appended directly to the page URL.
	 */
	private fun encodeParams(map: Map<String, String>): String {
		val type = MapTypeToken()
		val json = GsonHolder.gson.toJson(map, type.type)
		val bytes = json.toByteArray(Charsets.UTF_8)
		return Base64.encodeToString(bytes, Base64.NO_WRAP)
	}

	/**
	 * Carries the full Map<String, String> type to Gson, which a plain class literal would lose to
	 * erasure.
	 */
	private class MapTypeToken : TypeToken<Map<String, String>>()
}
