package unnamed

import android.content.Context
import rx.Observable
import java.util.Date

class WeatherLoader(context: Context, realmWrapper: RealmWrapper
) : NetworkBoundLoader<FlightDelayRequest, WeatherReport>(context, realmWrapper) {

    private val taskName = "weather"

    override fun getName(): String {
        return taskName
    }

    override fun shouldLoad(flight: Flight, now: Date): Boolean {
        // Loads when weather was never updated or its next update time has come.
        return flight.updateTimeWeather == null || flight.updateTimeWeather!! <= now
    }

    override fun createRequest(flight: Flight, now: Date): Observable<FlightDelayRequest> {

        return withRealmComputation(realmWrapper) { dataService ->
            val cretateTime = dataService.weatherStore.lastUpdate
            val departureTime = getDefaultConfig().departureConfig().plannedTime().secondsAfterDeparture(dataService)

            if (cretateTime != null && departureTime != null) {
                // The delay is the store's last update minus the departure time, converted from
                // milliseconds. A 90000 ms difference gives 90.
                val departureDelay = cretateTime.minus(departureTime).millisToSeconds()
                Observable.just(FlightDelayRequest(flight.flightId as String, departureDelay))
            } else {
                // When either time is unknown, the request is sent without a delay.
                Observable.just(FlightDelayRequest(flight.flightId as String))
            }
        }

    }

    override fun fetchResponse(appSession: String, request: FlightDelayRequest): Observable<WeatherReport> {
        // The session is reloaded here, and the appSession argument is not used.
        return UserInfoStorage.loadAppSession(context)
                .flatMap {
                    SkyGuruApiProvider.getApi().flightWeather(appSession = it, request = request)
                            .composeApiResult()
                }

    }

    override fun saveResult(result: WeatherReport): Observable<Unit> {
        return withRealmComputation(realmWrapper) {
            it.save(weatherReport = result)
        }
    }
}
