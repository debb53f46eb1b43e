/*
 * Stores one flight as a Realm object and fills it from separate API responses for demo data,
 * status, weather, details and messages. Each apply method overwrites only its own group of
 * fields. Where the response has a timestamp, it is turned into that group's next update date
 * through processUpdateTime. applyStatus, applyMessages and createFromDemo throw RealmException
 * unless a write transaction is already open. toFlightData copies the stored values, with nested
 * entities converted, into a FlightData domain object.
 */
package unnamed

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.exceptions.RealmException
import java.util.Date
import java.util.concurrent.TimeUnit

open class Flight(
    var callSign: String? = null,
    var flightNumber: String? = null,
    var weatherUpdateTime: Date? = null,
    var statusUpdateTime: Date? = null,
    var plannedDeparture: Date? = null,
    var plannedArrival: Date? = null,
    var actualDeparture: Date? = null,
    var actualArrival: Date? = null,
    var airportDeparture: AirportEntity? = null,
    var airportArrival: AirportEntity? = null,
    var weatherDeparture: Weather? = null,
    var weatherArrival: Weather? = null,
    var aircrafts: RealmList<AircraftEntity> = RealmList(),
    var scheduledDeparture: Date? = null,
    var scheduledArrival: Date? = null,
    var updateTime: Date? = null,
    var recordsCount: Int? = null,
    var generalHeading: Float? = null,
    var duration: Long? = null,
    var preLandingCircling: Boolean? = null,
    var takeOffEchelonTime: Long? = null,
    var landingEchelonTime: Long? = null,
    var calculatedDescentTime: Long? = null,
    var windType: String = "",
    var sunriseTime: Long? = null,
    var sunsetTime: Long? = null,
    var dueTime: Date? = null,
    var reviewTime: Date? = null,
    var visible: Boolean? = null
) : RealmObject() {

    companion object {

        /**
         * Checks for the transaction before touching the realm, then gets a Flight through
         * findOrCreate and fills its schedule, airports and weather from the demo detail.
         */
        fun createFromDemo(realm: Realm, demoInfo: FlightDetailApi.FlightDetailResponse.FlightDetail): Flight {
            checkInTransaction(realm)
            return realm.findOrCreate(Flight::class.java)
                .apply { applyDemoInfo(realm, demoInfo) }
        }

        /**
         * Built with the constructor, not through a realm; only callSign is set, from the clarify
         * request's flightId, and every other field keeps its default.
         */
        fun createFromId(id: FlightNumberModels.ClarifyResponse.ClarifyRequest) =
            Flight().apply { applyClarifyRequest(id) }

        /**
         * Same as the other createFromId, but reads flightId from a flight id lookup result.
         */
        fun createFromId(id: FlightApi.FlightIdResponse.FlightIdResult) =
            Flight().apply { applyFlightIdResult(id) }

        // helper to ensure that function call is inside transaction
        private fun checkInTransaction(realm: Realm) {
            // Throws RealmException before anything is read or written.
            if (!realm.isInTransaction) throw RealmException("call this method inside realm transaction only")
        }
    }

    /** Convert this entity to [FlightData] domain model */
    fun toFlightData() = FlightData(
        callSign,
        flightNumber,
        plannedDeparture,
        actualDeparture,
        plannedArrival,
        actualArrival,
        scheduledArrival,
        scheduledDeparture,
        landingEchelonTime,
        takeOffEchelonTime,
        airportDeparture?.toAirport(),
        airportArrival?.toAirport(),
        weatherDeparture?.toDomain(),
        weatherArrival?.toDomain(),
        aircrafts.map { it.toAircraft() },
        windType,
        duration,
        weatherUpdateTime,
        statusUpdateTime,
        updateTime,
        dueTime,
        reviewTime,
        visible,
        null,
        sunriseTime,
        sunsetTime
    )

    /**
     * The same departure or arrival airport object feeds both the AirportEntity and the Weather
     * entry for that end of the flight; demo times are unix seconds.
     */
    private fun applyDemoInfo(realm: Realm, demoInfo: FlightDetailApi.FlightDetailResponse.FlightDetail) {
        scheduledDeparture = demoInfo.departureTime.fromUnixSeconds
        scheduledArrival = demoInfo.arrivalTime.fromUnixSeconds
        airportDeparture = AirportEntity.create(realm, demoInfo.departureAirport)
        airportArrival = AirportEntity.create(realm, demoInfo.arrivalAirport)
        weatherDeparture = Weather.create(realm, demoInfo.departureAirport)
        weatherArrival = Weather.create(realm, demoInfo.arrivalAirport)
    }

    fun applyClarifyRequest(id: FlightNumberModels.ClarifyResponse.ClarifyRequest) {
        callSign = id.flightId
    }

    fun applyFlightIdResult(id: FlightApi.FlightIdResponse.FlightIdResult) {
        callSign = id.flightId
    }

    /**
     * Converts [timeInSeconds] (unix seconds) to a date: zero gives the latest possible date,
     * a value later than [now] is used as is, any other value gives [now] plus [delta] [addUnit].
     */
    fun processUpdateTime(
        timeInSeconds: Long,
        now: Date,
        delta: Long = 15,
        addUnit: TimeUnit = TimeUnit.SECONDS
    ): Date {
        // Example with now at 1000 s: 0 gives Date(Long.MAX_VALUE), 1200 gives the date at 1200 s,
        // and 900 or exactly 1000 gives now plus 15 s, that is 1015 s.
        return if (timeInSeconds == 0L) Date(Long.MAX_VALUE)
        else if (timeInSeconds > now.toUnixSeconds) timeInSeconds.fromUnixSeconds
        else now.addTime(delta, addUnit)
    }

    /** Convert date from 'unix seconds' to the next update date relative to the current time */
    private val Long.toUpdateTime get() = processUpdateTime(this, Date())

    /**
     * Planned times are always converted, while a missing actual time becomes null and so erases
     * any earlier actual time.
     */
    fun applyStatus(realm: Realm, data: FlightStatusApi.FlightStatusResponse.FlightStatus) {
        checkInTransaction(realm)
        flightNumber = data.flightNumber
        statusUpdateTime = data.timestamp.toUpdateTime
        airportDeparture = AirportEntity.create(realm, data.airports.departure)
        airportArrival = AirportEntity.create(realm, data.airports.arrival)
        actualDeparture = data.actualDepartureTime?.fromUnixSeconds
        plannedDeparture = data.plannedDepartureTime.fromUnixSeconds
        actualArrival = data.actualArrivalTime?.fromUnixSeconds
        plannedArrival = data.plannedArrivalTime.fromUnixSeconds
        // Clearing first means that after each status update the list holds only this response's
        // aircraft, in their order.
        aircrafts.clear()
        for (aircraft in data.aircrafts) {
            aircrafts.add(AircraftEntity.create(aircraft))
        }
    }

    /**
     * No transaction check here; if the report has no airports, or lacks one end, that weather
     * field becomes null and the earlier report for it is dropped.
     */
    fun applyWeather(realm: Realm, weather: FlightDelayModels.FlightWeatherResponse.WeatherReport) {
        weatherUpdateTime = weather.timestamp.toUpdateTime
        weatherDeparture = weather.airports?.departureAirport?.let { Weather.create(realm, it) }
        weatherArrival = weather.airports?.arrivalAirport?.let { Weather.create(realm, it) }
    }

    /**
     * Copies the detail values straight into the fields; only updateTime is derived, from the
     * timestamp through processUpdateTime.
     */
    fun applyDetails(details: FlightModels.FlightDetailsResponse.FlightDetails) {
        updateTime = details.timestamp.toUpdateTime
        recordsCount = details.recordsCount
        generalHeading = details.generalHeading
        duration = details.duration
        preLandingCircling = details.preLandingCircling
        takeOffEchelonTime = details.takeOffEchelonTime
        landingEchelonTime = details.landingEchelonTime
        calculatedDescentTime = details.calculatedDescentTime
        windType = details.windType
        sunriseTime = details.sunriseTime
        sunsetTime = details.sunsetTime
    }

    /**
     * Only the due date is kept from the messages response, yet an open transaction is still
     * required.
     */
    fun applyMessages(realm: Realm, messages: MessagesModels.MessagesResponse.MessagesData) {
        checkInTransaction(realm)
        dueTime = messages.timestamp.toUpdateTime
    }

    /**
     * With no arguments this marks the flight not visible and stamps reviewTime with the current
     * time; passing null clears either field.
     */
    fun update(visible: Boolean? = false, requestTime: Date? = Date()) {
        this.visible = visible
        reviewTime = requestTime
    }
}
