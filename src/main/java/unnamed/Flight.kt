/*
 * Holds one flight's schedule, airports, weather and aircraft list as an immutable value type,
 * along with the time each group of data was last updated.
 */
package unnamed

import java.util.Date

/**
 * windType and updateTimeCities are private, so outside code cannot read them, but equals,
 * hashCode, toString and copy still include them.
 */
data class Flight(
    val flightId: String?,
    val flightNumber: String?,
    val plannedDeparture: Date?,
    val actualDeparture: Date?,
    val plannedArrival: Date?,
    val actualArrival: Date?,
    val arrivalTime: Date?,
    val departureTime: Date?,
    val landingEchelonTime: Long?,
    val takeOffEchelonTime: Long?,
    val airportDeparture: Airport?,
    val airportArrival: Airport?,
    val airportWeatherDeparture: AirportWeather?,
    val airportWeatherArrival: AirportWeather?,
    val aircrafts: List<Aircraft>,
    private val windType: String,
    val duration: Long?,
    val updateTimeWeather: Date?,
    val updateTimeData: Date?,
    val updateTimeDetails: Date?,
    val updateTimeMessages: Date?,
    private val updateTimeCities: Date?,
    val isCitiesLoaded: Boolean?,
    val plannedDescendTime: Date?,
    val sunrise: Long?,
    val sunset: Long?
)
