/*
 * Loads a weather report for the current flight when its weather update time is unset or has
 * passed, and stores it on the flight. The request is built inside withRealmComputation from the
 * flight id, plus a departure delay when both the user's delayed flight date and the planned
 * departure are known. Otherwise the request carries only the id.
 */
package unnamed

import android.content.Context
import rx.Observable
import unnamed.ApiResultRx.composeApiResult
import unnamed.FlightDelayModels.FlightDelayRequest
import unnamed.FlightDelayModels.FlightWeatherResponse.WeatherReport
import java.util.Date

class WeatherLoader(context: Context, realmWrapper: RealmWrapper
) : NetworkBoundLoader<FlightDelayRequest, WeatherReport>(context, realmWrapper) {

    private val taskName = "weather"

    override val name: String
        get() = taskName

    override fun shouldLoad(flight: Flight, now: Date): Boolean {
        // A null time means weather was never loaded. Otherwise it reloads once the stored time is
        // at or before now.
        return flight.updateTimeWeather == null || flight.updateTimeWeather!! <= now
    }

    override fun createRequest(flight: Flight, now: Date): Observable<FlightDelayRequest> {

        return withRealmComputation(realmWrapper) { dataService ->
            val cretateTime = dataService.weatherStore.userDelayedFlightDate
            val departureTime = flight.plannedDeparture

            // Both dates are required. If either one is null, the id-only constructor is used and
            // no delay is sent.
            if (cretateTime != null && departureTime != null) {
                // The delay is the user's delayed departure minus the planned one, converted from
                // milliseconds. A 90000 ms difference gives 90.
                val departureDelay = cretateTime.minus(departureTime).toUnixSeconds()
                Observable.just(FlightDelayRequest(flight.flightId as String, departureDelay))
            } else {
                Observable.just(FlightDelayRequest(flight.flightId as String))
            }
        }

    }

    override fun fetchResponse(appSession: String, request: FlightDelayRequest): Observable<WeatherReport> {
        // The appSession argument goes unused here. flatMap issues one weather call for every
        // session value the storage observable emits.
        return UserSessionStorage.getAppSession(context)
                .flatMap {
                    ApiHolder.getApi().flightWeather(appSession = it, request = request)
                            .composeApiResult()
                }

    }

    override fun saveResult(result: WeatherReport): Observable<Unit> {
        return withRealmComputation(realmWrapper) {
            it.flightUpdate(weatherReport = result)
        }
    }
}
