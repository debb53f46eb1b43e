/*
 * Loads the city list for the current flight through the network-bound loader pipeline. The flight
 * id becomes the request, the cities API is called with the app session, and the response is
 * written into the flight record.
 */
package unnamed

import android.content.Context
import rx.Observable
import java.util.Date

class CitiesLoader(context: Context, realmWrapper: RealmWrapper
) : NetworkBoundLoader<String, CityApi.CityResponse.CityList>(context, realmWrapper) {

    private val taskName = "loadCities"

    override val name: String
        get() = taskName

    override fun shouldLoad(flight: Flight, now: Date): Boolean {
        // Loading continues while cities are not marked loaded (a null flag counts as not loaded)
        // and this loader has sent fewer than 100 requests.
        return !(flight.isCitiesLoaded == true) && requestCount < 100
    }

    override fun createRequest(flight: Flight, now: Date): Observable<String> {
        // The force cast holds because the base pipeline has already dropped flights with a null
        // id.
        return Observable.just(flight.flightId as String)
    }

    override fun fetchResponse(appSession: String, request: String): Observable<CityApi.CityResponse.CityList> {
        return ApiHolder.getApi().cities(appSession = appSession, flightId = request)
    }

    override fun saveResult(result: CityApi.CityResponse.CityList): Observable<Unit> {
        return withRealmComputation(realmWrapper) {
            it.flightUpdate(cityList = result)
        }
    }
}
