package unnamed

import rx.Observable
import rx.functions.Func1

/**
 * Maps a FlightRepository to its store's stream. onDismiss uses it.
 */
object DataServiceSubscriptionMapper : Func1<DataService, Observable<Unit>> {
    override fun call(t: DataService): Observable<Unit> {
        return t.store.observeItems().map { Unit }

    }
}
