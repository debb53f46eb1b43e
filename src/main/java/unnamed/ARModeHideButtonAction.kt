package unnamed

import android.content.Context
import rx.Observable

class ARModeHideButtonAction(id: String, title: String)
    : StageAction(id, "ARModeHideButtonAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        // Always turns AR mode off and hides the AR button, whatever the current stage, and then
        // reports success.
        return withRealmComputationValue(realmWrapper) { realm -> realm.store.clearPending(); realm.store.setEnabled(false) }
                .map { Result.Success() }
    }

    companion object
}
