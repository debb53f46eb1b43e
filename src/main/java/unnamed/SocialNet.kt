/*
 * Contract each network meets: an id and name, authorize with callbacks, and share.
 */
package unnamed

import android.support.v4.app.Fragment
import rx.Observable
import unnamed.AuthRequests.AuthRequest

interface SocialNet {

	val id: Int

	val networkName: String

	fun authorize(
		fragment: Fragment? = null,
		onError: ((Exception) -> Unit)? = null,
		onSuccess: (Observable<AuthRequest>) -> Unit
	)

	fun share(realmWrapper: RealmWrapper)
}
