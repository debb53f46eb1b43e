/*
 * Loads flight details for the current flight whenever the details update time is unset or has
 * passed, then saves them on the flight. The request carries the flight id, the context's language
 * code and the current time in Unix seconds. A loading flag in the weather store is set to true
 * before the fetch and cleared on every event of the fetch, then cleared again when the loader
 * stops.
 */
package unnamed

import android.content.Context
import rx.Observable
import unnamed.ApiResultRx.composeApiResult
import unnamed.FlightModels.FlightRequest
import unnamed.FlightModels.FlightDetailsResponse.FlightDetails
import java.util.Date

class PointsLoader(context: Context, realmWrapper: RealmWrapper
) : NetworkBoundLoader<FlightRequest, FlightDetails>(context, realmWrapper) {

    private val taskName = "points"

    override val name: String
        get() = taskName

    override fun shouldLoad(flight: Flight, now: Date): Boolean {
        // A null time means the details were never loaded. Otherwise they reload once the stored
        // time is at or before now.
        return flight.updateTimeDetails == null || flight.updateTimeDetails!! <= now
    }

    override fun createRequest(flight: Flight, now: Date): Observable<FlightRequest> {
        return Observable.just(FlightRequest(flight.flightId as String, context.getLangCode(), now.toUnixSeconds()))
    }

    override fun fetchResponse(appSession: String, request: FlightRequest): Observable<FlightDetails> {
        // The flag write is the trigger emission. withLatestFrom pairs it with the latest details
        // response from the session-driven API call and passes only the details on.
        return Observable.just(Unit)
                .flatMapWithRealm(realmWrapper) { dataService, _ ->
                    dataService.weatherStore.updateFlag(true)
                }
                .withLatestFrom(UserSessionStorage.getAppSession(context).flatMap { sessionId ->
                    ApiHolder.getApi().flightDetails(appSession = sessionId, request = request)
                            .composeApiResult()
                }) { _, flightDetails ->
                    flightDetails
                }
                .doOnEach {
                    // doOnEach fires for onNext, onError and onCompleted alike, so the flag is
                    // cleared however the fetch ends. The clearing write is subscribed without
                    // waiting for it to finish.
                    withRealmComputation(realmWrapper) {
                        it.weatherStore.updateFlag(false)
                    }.subscribe()
                }
    }

    override fun saveResult(result: FlightDetails): Observable<Unit> {
        return withRealmComputation(realmWrapper) {
            it.flightUpdate(flightDetails = result)
        }
    }

    override fun onStopped() {
        super.onStopped()
        // This covers a loader stopped in the middle of a fetch. A failed write is logged rather
        // than thrown.
        withRealmComputation(realmWrapper) {
            it.weatherStore.updateFlag(false)
        }.subscribe({}, { log.warn("Loading flag not cleared: the store closed first", it) })
    }

}
