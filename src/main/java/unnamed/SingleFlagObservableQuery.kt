/*
 * Watches all SingleFlag rows as an Observable. It emits Unit each time the results are loaded and
 * non-empty and the first row has isVisible set to true.
 */
package unnamed

import io.realm.Realm
import rx.Observable
import rx.functions.Func1

object SingleFlagObservableQuery : Func1<Realm, Observable<Unit>> {
    override fun call(realm: Realm): Observable<Unit> {
        return realm.where(SingleFlag::class.java)
            .findAll()
            .asObservable()
            .filter(SingleFlagResultsNonEmptyFilter)
            .map(SingleFlagFirstSelector)
            .filter(SingleFlagFilter)
            .map(SingleFlagSinkNoop)
    }
}
