/*
 * Exposes the store's observeRecords stream as an Observable of possibly null DialogPolling values
 * for PollingEvent.
 */
package unnamed

import rx.Observable

object PollAnswerQuery : Function1<DataService, Observable<DialogPolling?>> {
    override fun invoke(dataService: DataService): Observable<DialogPolling?> {
        return dataService.store.observeRecords().toObservable()
    }
}
