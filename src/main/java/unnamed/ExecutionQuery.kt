/*
 * Returns the store's executePolling observable for a DataService; PollingEvent.executeAt runs it.
 */
package unnamed

import rx.Observable

object ExecutionQuery : Function1<DataService, Observable<Unit>> {
    override fun invoke(dataService: DataService): Observable<Unit> {
        return dataService.store.executePolling()
    }
}
