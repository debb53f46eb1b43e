/*
 * When the stage is a QuestionStage and isDownloadReady passes, the action saves the question
 * under the stage id. Otherwise it loads the cancel_videocourse key. Either way it reports
 * success.
 */
package unnamed

import android.content.Context
import rx.Observable

class VideoCoursePollingAction(id: String, title: String)
    : StageAction(id, "VideoCoursePollingAction", title) {

    override fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result> {
        return withRealmComputation(realmWrapper) { realm ->
                    if (currentStage is QuestionStage && isDownloadReady(realm)) {
                        realm.store.saveKeyValue(currentStage.question, currentStage.id)
                    } else {
                        realm.store.loadByKey("cancel_videocourse")
                    }
                }
                .map { Result.Success() }
    }

    companion object
}
