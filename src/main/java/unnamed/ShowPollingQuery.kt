/*
 * Returns an Observable from transactionAsObservable that first logs the request. It then marks
 * the RealmDialogPolling record as submitted and not skipped, and clears answerExtra.
 */
package unnamed

import io.realm.Realm
import rx.Observable
import rx.functions.Func1

/**
 * Stores question and stage id in [RealmDialogPolling] model.
 */
class ShowPollingQuery(private val question: String, private val stageId: String) : Func1<Realm, Observable<Unit>> {
    override fun call(realm: Realm): Observable<Unit> {
        return realm.transactionAsObservable { realm ->
            AppLogger.getLogger("dialogPollingShow observable").debug("Show polling dialog question='$question' stageId='$stageId'")
            realm.findOrCreate(RealmDialogPolling::class.java).apply {
                isSubmitted = true
                isSkipped = false
                // The record's answerId receives the question and its answerText receives the
                // stage id, because these bare field names resolve to apply's receiver.
                answerId = question
                answerText = stageId
                answerExtra = null
            }
        }
    }
}
