/*
 * Stores airport data in Realm and converts it to the domain Airport. Coordinates are held as two
 * doubles, which toAirport packs into an Android Location. The factories fill a managed object
 * from one of two API shapes, and createObject needs an open Realm write transaction.
 */
package unnamed

import io.realm.RealmObject
import android.location.Location

open class AirportEntity(
    code: String = "",
    name: String = "",
    city: String = "",
    lat: Double = 0.0,
    lon: Double = 0.0,
    timeZone: Double? = null,
    terminal: String? = null,
    gateNumber: String? = null,
    baggage: String? = null
) : RealmObject() {
    open var code: String = code
    open var name: String = name
    open var city: String = city
    open var lat: Double = lat
    open var lon: Double = lon
    open var timeZone: Double? = timeZone
    open var terminal: String? = terminal
    open var gateNumber: String? = gateNumber
    open var baggage: String? = baggage

    /**
     * Location needs a provider name. Only latitude and longitude are set here, so the other
     * Location fields keep their defaults.
     */
    fun toAirport(): Airport = Airport(name, code, city, Location("realm").also {
        it.latitude = lat; it.longitude = lon
    }, timeZone, terminal, gateNumber, baggage)

    companion object {
        // This overload copies only code, name and city; coordinates, time zone, terminal, gate
        // and baggage stay as createObject left them.
        fun fromAirportApi(realm: Realm, api: FlightDetailApi.FlightDetailResponse.FlightDetail.AirportInfo) =
            realm.createObject(AirportEntity::class.java).also {
                // orEmpty turns null API values into empty strings, because these fields are
                // non-null.
                it.code = api.airportCode.orEmpty(); it.name = api.name.orEmpty(); it.city = api.city.orEmpty()
            }

        // This overload copies every field, and the city comes from airportCity.
        fun fromAirportApi(realm: Realm, api: FlightStatusApi.FlightStatusResponse.FlightStatus.FlightAirports.AirportDetail) =
            realm.createObject(AirportEntity::class.java).also {
                it.code = api.airportCode.orEmpty()
                it.name = api.name.orEmpty()
                it.city = api.airportCity.orEmpty()

                it.lat = api.latitude
                it.lon = api.longitude

                it.timeZone = api.timeZone

                it.terminal = api.terminal
                it.gateNumber = api.gateNumber
                it.baggage = api.baggage
            }
    }
}
