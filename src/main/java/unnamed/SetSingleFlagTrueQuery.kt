/*
 * Given a Realm, returns an Observable from transactionAsObservable that runs
 * SetSingleFlagTrueAction.
 */
package unnamed

import io.realm.Realm
import rx.Observable
import rx.functions.Func1

object SetSingleFlagTrueQuery : Func1<Realm, Observable<Unit>> {
    override fun call(realm: Realm): Observable<Unit> = realm.transactionAsObservable(SetSingleFlagTrueAction)
}
