/*
 * Plugs the flight status into NetworkBoundLoader. shouldLoad checks the stored next-update time,
 * createRequest builds the request that fetchResponse sends with the app session, and saveResult
 * writes the returned FlightStatus inside a realm computation.
 */
package unnamed

import android.content.Context
import rx.Observable
import unnamed.ApiResultRx.composeApiResult
import unnamed.FlightStatusApi.FlightStatusRequest
import unnamed.FlightStatusApi.FlightStatusResponse.FlightStatus
import java.util.Date

/**
 * The "info" manager: keeps the flight's status (airports, planned and actual times, aircraft)
 * up to date from the flight data endpoint, each time the stored next-update time comes.
 */
class InfoDataSync(context: Context, realmWrapper: RealmWrapper
) : NetworkBoundLoader<FlightStatusRequest, FlightStatus>(context, realmWrapper) {

    override val name: String
        get() = "info"

    /**
     * An updateTimeData of Date(Long.MAX_VALUE), which nextUpdateTime gives for a zero timestamp,
     * never comes due, so this loader then stops fetching.
     */
    override fun shouldLoad(flight: Flight, now: Date): Boolean {
        // Loads when the flight data was never updated or its next update time has come.
        return flight.updateTimeData == null || flight.updateTimeData!! <= now
    }

    /**
     * The cast requires flightId to be a non-null String. The request also carries the device
     * language code and now in unix seconds.
     */
    override fun createRequest(flight: Flight, now: Date): Observable<FlightStatusRequest> =
            Observable.just(FlightStatusRequest(flight.flightId as String, context.getLangCode(), now.toUnixSeconds()))

    override fun fetchResponse(appSession: String, request: FlightStatusRequest): Observable<FlightStatus> =
            ApiHolder.getApi().flightData(appSession = appSession, request = request)
                    .composeApiResult()

    override fun saveResult(result: FlightStatus): Observable<Unit> =
            withRealmComputation(realmWrapper) {
                it.flightUpdate(flightStatus = result)
            }
}
