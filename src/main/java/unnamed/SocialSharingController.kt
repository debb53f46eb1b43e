/*
 * Connects the network classes to a SocialManager: it turns a completed login into a server auth
 * request, checks stored login state before sharing, fetches a missing avatar, and picks the post
 * call by network and image. Callbacks are registered on shareDialog before each manager call that
 * reports to it. Activity and permission results are forwarded so the manager can finish its login
 * flows, and onDestroy drops every registered callback.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import rx.Observable
import unnamed.AuthRequests.AuthRequest

class SocialSharingController private constructor(
	private val activity: FragmentActivity
) : PermissionAwareHost {

	/**
	 * Each lazy member is built once per controller; the networks receive this controller so their
	 * calls come back here.
	 */
	private val socialController by lazy { SocialManager(activity) }

	override val facebook: SocialNet by lazy { FacebookSharing(activity, this) }

	override val twitter: SocialNet by lazy { TwitterSharer(activity, this) }

	private val google by lazy { GooglePlusSharing(activity, this) }

	private val vk by lazy { VkSharer(activity, this) }

	private val logger = AppLogger.getLogger("AppSocial")

	private val postCallback by lazy {
		object : ResultCallback() {

			override fun onResult(social: Social?, postValue: PostValue?) {
				activity.showShortToast(activity.getString(R.string.locale_sharing_success))
				logger.info("controller postSuccess")
			}

			override fun onError(social: Social?, postValue: PostValue?, e: Exception?) {
				activity.showShortToast(activity.getString(R.string.locale_sharing_error))
				logger.error("controller postFailure ${e?.message}", e)
			}
		}
	}

	private val shareCallback by lazy {
		object : UriCallback() {

			override fun onResult(social: Social?, postValue: PostValue?, uri: Uri?) {
				activity.showShortToast(activity.getString(R.string.locale_sharing_success))
				logger.info("controller shareSuccess")
			}

			override fun onError(social: Social?, postValue: PostValue?, uri: Uri?, e: Exception?) {
				activity.showShortToast(activity.getString(R.string.locale_sharing_error))
				logger.warn("controller shareFailure ${e?.message}", e)
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		socialController.handleActivityResult(requestCode, resultCode, data)
	}

	override fun onRequestPermissionsResult(requestCode: Int,
											permissions: Array<String>,
											grantResults: IntArray) {
		socialController.handlePermissionResult(requestCode, permissions, grantResults)
	}

	fun authorize(
		socialNetwork: AbstractSocialNetwork,
		fragment: Fragment? = null,
		onError: ((Exception) -> Unit)? = null,
		onSuccess: (Observable<AuthRequest>) -> Unit
	) {
		// The callback is registered before the manager's authorize call below, so the result has
		// a listener when it arrives.
		socialController.shareDialog.register(object : BasicCallback() {

			override fun onComplete(social: Social) {
				val userId = social.user.userId
				val accessToken = social.token.accessToken
				// A missing refresh token is passed on as an empty string.
				val secretToken = social.token.refreshToken.orEmpty()
				logger.info(
					"Auth through ${socialNetwork.networkName}" +
							" success with userId=$userId"
				)
				val details = activity.collectDeviceInfo()
				val authRequest = socialNetwork.requestAuthorization(
					accessToken,
					details,
					userId,
					secretToken
				)
				// The Observable is handed over unsubscribed; the caller decides whether to run
				// it.
				onSuccess(authRequest)
			}

			override fun onError(social: Social?, e: Exception) {
				logger.warn("Auth through ${socialNetwork.networkName}" +
						" failure with ${e.message}")
				onError?.invoke(e)
			}
		})
		socialController.authorize(socialNetwork.id, fragment)
	}

	fun share(socialNetwork: AbstractSocialNetwork, realmWrapper: RealmWrapper) {
		val social = socialController.config.load(socialNetwork.id)
		// When not logged in, the share continues only after login succeeds; the auth request
		// given to onSuccess is ignored, and a login failure just ends the share.
		if (social.isAuthorized) {
			shareWithStoredToken(socialNetwork, realmWrapper)
		} else {
			authorize(socialNetwork,
				onSuccess = { _ ->
					shareWithStoredToken(socialNetwork, realmWrapper)
				})
		}
	}

	private fun shareWithStoredToken(socialNetwork: AbstractSocialNetwork,
									 realmWrapper: RealmWrapper) {
		val social = socialController.config.load(socialNetwork.id)
		val socialUser = social.user
		val userAvatar = socialUser.userAvatar
		// A null or empty stored avatar triggers a user refresh, and the post goes out after it
		// either way, with the fresh avatar or with none.
		if (userAvatar.isNullOrEmpty()) {
			socialController.shareDialog.register(object : StatusCallback() {

				override fun onError(social: Social, e: Exception?) {
					logger.error("controller refreshFailure ${e?.message}", e)
					socialNetwork.publishPost(null, realmWrapper)
				}

				override fun onComplete(social: Social) {
					logger.info("controller refreshSuccess")
					socialNetwork.publishPost(social.user?.userAvatar,
						realmWrapper)
				}
			})
			socialController.getUser(socialNetwork.id)
		} else socialNetwork.publishPost(userAvatar, realmWrapper)
	}

	/**
	 * avatar carries the image URL from AbstractSocialNetwork.publishPost. Without it, Facebook
	 * uses postToFacebook and other ids use post with postCallback; with it, any network shares
	 * the image URL through shareCallback.
	 */
	fun publishPost(
		realmWrapper: RealmWrapper,
		socialNetwork: AbstractSocialNetwork,
		postValue: PostValue,
		avatar: String? = null
	) {
		// Network id 1 is Facebook
		if (avatar == null) if (socialNetwork.id != 1) {
			socialController.shareDialog?.register(postCallback)
			socialController.post(postValue, socialNetwork.id)
		} else socialController.postToFacebook(postValue, true)
		else {
			socialController.shareDialog?.register(shareCallback)
			socialController.shareImageWithUrl(avatar, postValue, socialNetwork.id)
		}
		// Tracking runs as soon as the post is dispatched, not after the success callback, so a
		// failed post is still recorded.
		trackShare(realmWrapper, socialNetwork)
	}

	private fun trackShare(realmWrapper: RealmWrapper, socialNetwork: AbstractSocialNetwork) {
		// Ids 1 and 3 set the Facebook and Twitter flags; any other id records nothing.
		when (socialNetwork.id) {
			1 -> withRealmComputation(realmWrapper, SocialDataFirstLoader::loadFlightData).subscribe()
			3 -> withRealmComputation(realmWrapper, SocialDataSecondLoader::loadOtherData).subscribe()
		}
	}

	companion object factory {

		/**
		 * The constructor is private, so this is the only way to obtain a controller, typed as
		 * PermissionAwareHost.
		 */
		fun create(activity: FragmentActivity): PermissionAwareHost = SocialSharingController(activity)
	}

	override fun onDestroy() {
		socialController.shareDialog?.unregisterAll()
	}

	/**
	 * Marks the Facebook share as done: the flag the "sharing_to_fb" stages read.
	 */
	private object SocialDataFirstLoader {

		fun loadFlightData(dataService: DataService): Observable<Unit> =
			dataService.store.markFacebookShared()
	}

	/**
	 * Marks the Twitter share as done: the flag the "sharing_to_tw" stages read.
	 */
	private object SocialDataSecondLoader {

		fun loadOtherData(dataService: DataService): Observable<Unit> =
			dataService.store.markTwitterShared()
	}

}
