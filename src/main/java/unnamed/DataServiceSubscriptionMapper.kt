package unnamed

import rx.Observable
import rx.functions.Func1

/**
 * Lowers the version-choice flag in the store. onDismiss uses it.
 */
object DataServiceSubscriptionMapper : Func1<DataService, Observable<Unit>> {
    override fun call(t: DataService): Observable<Unit> {
        return t.store.archive()

    }
}
