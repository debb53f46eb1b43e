package unnamed

import android.content.Context
import rx.Observable

class VideoCourseAction(id: String, title: String)
    : StageAction(id, "VideoCourseAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        // Opens the course player when a downloaded course is stored (stateStore.reset() is the
        // download start, CourseClearer's); the result is dropped and reported as success.
        return withRealmComputationValue(realmWrapper) { realm -> realm.stateStore.enableIfNamed() }
                .map { Result.Success() }
    }

    companion object
}
