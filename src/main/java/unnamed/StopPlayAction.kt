package unnamed

import android.content.Context
import rx.Observable

class StopPlayAction(id: String, title: String)
    : StageAction(id, "StopPlayAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        // Whatever the store call returns is discarded; each emission becomes a plain success.
        return withRealmComputationValue(realmWrapper) { realm -> realm.stateStore.disableFlag() }
                .map { Result.Success() }
    }

    companion object
}
