/*
 * Returns an Observable from transactionAsObservable that first logs the given id. It then marks
 * the RealmDialogPolling record as skipped and not submitted, and keeps the id in answerExtra.
 */
package unnamed

import io.realm.Realm
import rx.Observable
import rx.functions.Func1

class ShowPollingHideQuery(private val answerId: String) : Func1<Realm, Observable<Unit>> {
    override fun call(realm: Realm): Observable<Unit> {
        return realm.transactionAsObservable { realm ->
            AppLogger.getLogger("dialogPollingHide observable").debug("Hide polling dialog answerId='$answerId'")
            realm.findOrCreate(RealmDialogPolling::class.java).apply {
                isSubmitted = false
                isSkipped = true
                // Inside apply, the bare name answerId means the record's field, so this line
                // clears that field; the constructor's value is reached only through the labelled
                // this below.
                answerId = null
                answerText = null
                answerExtra = this@ShowPollingHideQuery.answerId
            }
        }
    }
}
