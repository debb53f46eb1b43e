/*
 * Sets the state store's flag to the result of isDownloadReady for the realm, so the flag is true
 * only when that check passes, then reports success whatever was stored.
 */
package unnamed

import android.content.Context
import rx.Observable

class VideocourseShowButtonAction(id: String, title: String)
    : StageAction(id, "VideocourseShowButtonAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        return withRealmComputationValue(realmWrapper) { realm ->
                    realm.stateStore.setFlag(isDownloadReady(realm))
                }
                .map { Result.Success() }
    }

    companion object
}
