/*
 * Maps a DataService to its flight-data stream, with each element replaced by Unit.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

object DataServiceObservableMapper : Func1<DataService, Observable<Unit>> {
    override fun call(t: DataService): Observable<Unit> {
        return t.observeFlightData().map { Unit }

    }
}
