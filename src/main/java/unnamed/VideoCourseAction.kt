package unnamed

import android.content.Context
import rx.Observable

class VideoCourseAction(id: String, title: String)
    : StageAction(id, "VideoCourseAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        // Resets the state store; the reset's return value is dropped and reported as success.
        return withRealmComputationValue(realmWrapper) { realm -> realm.stateStore.reset() }
                .map { Result.Success() }
    }

    companion object
}
