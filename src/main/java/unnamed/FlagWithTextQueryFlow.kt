/*
 * Builds, from a Realm, a stream of the value FlagWithTextMapper derives from the FlagWithText
 * rows. Consecutive equal values are dropped, and each remaining value that BooleanNonNullFilter
 * passes becomes one Unit.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

internal object FlagWithTextQueryFlow : Func1<Realm, Observable<Unit>> {
    override fun call(realm: Realm): Observable<Unit> =
        realm.findAllAsObservable(FlagWithText::class.java)
            .map(FlagWithTextMapper)
            .distinctUntilChanged()
            .filter(BooleanNonNullFilter)
            .map(DiscardBooleanMapper)
}
