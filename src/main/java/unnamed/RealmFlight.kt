/*
 * Holds one flight's stored state: identity, times, airports, weather, aircraft, details and
 * several next-update times. The class is open and every constructor parameter has a default,
 * which gives Realm the subclassable type and no-argument constructor it needs. Most apply methods
 * copy one API answer into the fields and stamp the matching updateTime field through
 * nextUpdateTime. InfoDataSync, for one, compares that stamp with the current time before fetching
 * again. toFlight reads the fields into the Flight used elsewhere.
 */
package unnamed

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The stored flight (table RealmFlight; its field names are the ones RealmFlightRealmProxy reads).
 * toFlight gives the Flight the rest of the app works with. The apply methods take one API answer
 * each and must run inside a write transaction, because they create linked objects in the realm.
 */
open class RealmFlight(
    var flightId: String? = null,
    var flightNumber: String? = null,
    var updateTimeWeather: Date? = null,
    var updateTimeData: Date? = null,
    var plannedDepartureTime: Date? = null,
    var plannedArrivalTime: Date? = null,
    var actualDepartureTime: Date? = null,
    var actualArrivalTime: Date? = null,
    var airportDeparture: AirportEntity? = null,
    var airportArrival: AirportEntity? = null,
    var airportWeatherDeparture: Weather? = null,
    var airportWeatherArrival: Weather? = null,
    var aircrafts: RealmList<AircraftEntity> = RealmList(),
    var departureTime: Date? = null,
    var arrivalTime: Date? = null,
    var updateTimeDetails: Date? = null,
    var recordsCount: Int? = null,
    var generalHeading: Float? = null,
    var duration: Long? = null,
    var preLandingCircling: Boolean? = null,
    var takeOffEchelonTime: Long? = null,
    var landingEchelonTime: Long? = null,
    var plannedDescendTime: Long? = null,
    var windType: String? = null,
    var sunrise: Long? = null,
    var sunset: Long? = null,
    var updateTimeMessages: Date? = null,
    var updateTimeCities: Date? = null,
    var isCitiesLoaded: Boolean? = null
) : RealmObject() {

    /**
     * plannedDescendTime is stored in seconds after departure and handed on as that offset.
     */
    fun toFlight() = Flight(
        flightId,
        flightNumber,
        plannedDepartureTime,
        actualDepartureTime,
        plannedArrivalTime,
        actualArrivalTime,
        arrivalTime,
        departureTime,
        landingEchelonTime,
        takeOffEchelonTime,
        airportDeparture?.toAirport(),
        airportArrival?.toAirport(),
        airportWeatherDeparture?.toDomain(),
        airportWeatherArrival?.toDomain(),
        aircrafts.map { it.toAircraft() },
        windType.orEmpty(),
        duration,
        updateTimeWeather,
        updateTimeData,
        updateTimeDetails,
        updateTimeMessages,
        updateTimeCities,
        isCitiesLoaded,
        plannedDescendTime?.let { fromUnixSeconds(it) },
        sunrise,
        sunset
    )

    /**
     * Demo info: scheduled times, both airports and their weather.
     */
    fun applyDemoInfo(realm: Realm, demoInfo: FlightDetailApi.FlightDetailResponse.FlightDetail) {
        // The demo times fill departureTime and arrivalTime, not the planned or actual times that
        // applyStatus writes.
        departureTime = fromUnixSeconds(demoInfo.departureTime)
        arrivalTime = fromUnixSeconds(demoInfo.arrivalTime)
        // A missing airport leaves null in both the airport field and its weather field. Each
        // present airport is converted twice: to AirportEntity here and to Weather through
        // fromRealmFlightApi below.
        airportDeparture = demoInfo.departureAirport?.let { AirportEntity.fromAirportApi(realm, it) }
        airportArrival = demoInfo.arrivalAirport?.let { AirportEntity.fromAirportApi(realm, it) }
        airportWeatherDeparture = demoInfo.departureAirport?.let { Weather.fromRealmFlightApi(realm, it) }
        airportWeatherArrival = demoInfo.arrivalAirport?.let { Weather.fromRealmFlightApi(realm, it) }
    }

    /**
     * Missing actual times overwrite earlier values with null. The aircraft list is replaced.
     */
    fun applyStatus(realm: Realm, data: FlightStatusApi.FlightStatusResponse.FlightStatus) {
        flightNumber = data.flightNumber
        // This stamp is what InfoDataSync.shouldLoad compares with now to decide on the next
        // fetch.
        updateTimeData = nextUpdateTime(data.timestamp, Date())
        // Airports absent from the answer also overwrite the stored ones with null.
        airportDeparture = data.airports?.departureAirport?.let { AirportEntity.fromAirportApi(realm, it) }
        airportArrival = data.airports?.arrivalAirport?.let { AirportEntity.fromAirportApi(realm, it) }
        actualDepartureTime = data.actualDepartureTime?.let { fromUnixSeconds(it) }
        plannedDepartureTime = fromUnixSeconds(data.plannedDepartureTime)
        actualArrivalTime = data.actualArrivalTime?.let { fromUnixSeconds(it) }
        plannedArrivalTime = fromUnixSeconds(data.plannedArrivalTime)
        // Clearing first means an answer with no aircraft list leaves the flight with none.
        // Otherwise the list follows the answer's order.
        aircrafts.clear()
        data.aircrafts.orEmpty().forEach { aircrafts.add(AircraftEntity.fromApi(it)) }
    }

    fun applyWeather(realm: Realm, weather: FlightDelayModels.FlightWeatherResponse.WeatherReport) {
        // Only the weather half of the airports is written here, and a missing airport clears its
        // stored weather.
        updateTimeWeather = nextUpdateTime(weather.timestamp, Date())
        airportWeatherDeparture = weather.airports?.departureAirport?.let { Weather.fromRealmApi(realm, it) }
        airportWeatherArrival = weather.airports?.arrivalAirport?.let { Weather.fromRealmApi(realm, it) }
    }

    /**
     * Every field, including nulls, overwrites the stored value.
     */
    fun applyDetails(details: FlightModels.FlightDetailsResponse.FlightDetails) {
        // Takes no realm, because every detail field is a plain value with no linked object.
        updateTimeDetails = nextUpdateTime(details.timestamp, Date())
        recordsCount = details.recordsCount
        generalHeading = details.generalHeading
        duration = details.duration
        preLandingCircling = details.preLandingCircling
        takeOffEchelonTime = details.takeOffEchelonTime
        landingEchelonTime = details.landingEchelonTime
        // The answer's calculatedDescentTime is stored as plannedDescendTime, which toFlight turns
        // into a Date through fromUnixSeconds.
        plannedDescendTime = details.calculatedDescentTime
        windType = details.windType
        sunrise = details.sunriseTime
        sunset = details.sunsetTime
    }

    fun applyMessages(messages: MessagesModels.MessagesResponse.MessagesData) {
        // Only the next-update time is stored; the message contents are not kept on this object.
        updateTimeMessages = nextUpdateTime(messages.timestamp, Date())
    }

    /**
     * Marks the cities as loaded and stamps now directly, without nextUpdateTime's 15-second step
     * or its handling of zero.
     */
    fun applyCities(now: Date) {
        updateTimeCities = now
        isCitiesLoaded = true
    }

    /**
     * nextUpdateTime example with now at 1000 unix seconds and the defaults. Timestamp 0 gives
     * Date(Long.MAX_VALUE), which never comes due. 1200 gives the date of second 1200. Both 900
     * and exactly 1000 give now plus 15 seconds, which is second 1015.
     */
    companion object {
        /**
         * Converts timeInSeconds (unix seconds) to the next update date: zero gives the latest
         * possible date, a value later than now is used as is, any other value gives now plus
         * delta addUnit.
         */
        fun nextUpdateTime(
            timeInSeconds: Long,
            now: Date,
            delta: Long = 15,
            addUnit: TimeUnit = TimeUnit.SECONDS
        ): Date =
            if (timeInSeconds == 0L) Date(Long.MAX_VALUE)
            else if (timeInSeconds > now.toUnixSeconds()) fromUnixSeconds(timeInSeconds)
            else now.addTime(delta, addUnit)
    }
}
