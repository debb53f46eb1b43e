package unnamed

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
) : dpz(), AirportInterface {
    override var code: String = code
    override var name: String = name
    override var city: String = city
    override var lat: Double = lat
    override var lon: Double = lon
    override var timeZone: Double? = timeZone
    override var terminal: String? = terminal
    override var gateNumber: String? = gateNumber
    override var baggage: String? = baggage

    /**
     * Location needs a provider name. The coordinates come only from lat and lon, so default
     * values give a Location at 0.0, 0.0.
     */
    fun toAirport(): Airport = Airport(name, code, city, Location("realm").also {
        it.latitude = lat; it.longitude = lon
    }, timeZone, terminal, gateNumber, baggage)

    companion object {
        // This overload copies only code, name and city; coordinates, time zone, terminal, gate
        // and baggage stay as realm.a left them.
        fun fromAirportApi(realm: dmr, api: FlightDetailApi.FlightDetailResponse.FlightDetail.AirportInfo) =
            realm.a(AirportEntity::class.java).also {
                it.code = api.code; it.name = api.name; it.city = api.city
            }

        fun fromAirportApi(realm: dmr, api: FlightStatusApi.FlightStatusResponse.FlightStatus.FlightAirports.AirportDetail) =
            realm.a(AirportEntity::class.java).also {
                it.code = api.code
                it.name = api.name
                it.city = api.city

                it.lat = api.lat
                it.lon = api.lon

                it.timeZone = api.timeZone

                it.terminal = api.terminal
                it.gateNumber = api.gateNumber
                it.baggage = api.baggage
            }
    }
}
