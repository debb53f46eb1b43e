/*
 * Sets the state store's flag to false for any stage and reports success, discarding whatever
 * setFlag returns.
 */
package unnamed

import android.content.Context
import rx.Observable

class VideocourseHideButtonAction(id: String, title: String)
    : StageAction(id, "VideocourseHideButtonAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        return withRealmComputationValue(realmWrapper) { realm -> realm.stateStore.setFlag(false) }
                .map { Result.Success() }
    }

    companion object
}
