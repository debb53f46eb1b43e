/*
 * Sends a flight id with an optional delay and reads back a weather report for that flight's
 * departure and arrival airports. Data flows from the response to WeatherReport, then to
 * AirportsWeather, which holds one AirportWeather for each end. Each AirportWeather points to
 * WindInfo and to lists of conditions, clouds and runways, whose classes are declared as siblings
 * inside AirportsWeather. All response classes have no-arg constructors, so Gson starts from the
 * declared defaults and overwrites only the keys present in the JSON.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object FlightDelayModels {
    class FlightDelayRequest(
        @SerializedName("flight_id") private val flightId: String,
        @SerializedName("delay") private val delay: Long? = null
    )

    class FlightWeatherResponse : ApiResponse<FlightWeatherResponse.WeatherReport>() {
        class WeatherReport {
            /**
             * A missing key leaves 0, which cannot be told apart from a real zero.
             */
            @SerializedName("timestamp") var timestamp: Long = 0
                private set

            @SerializedName("airports") var airports: AirportsWeather? = null
                private set

            class AirportsWeather {
                /**
                 * Either end may be null on its own, for example in a report that has only
                 * departure data.
                 */
                @SerializedName("departure_airport") var departureAirport: AirportWeather? = null
                    private set
                @SerializedName("arrival_airport") var arrivalAirport: AirportWeather? = null
                    private set

                class AirportWeather {
                    /**
                     * This key is separate from temperature below; each is filled only from its
                     * own key, and a missing one reads as 0f.
                     */
                    @SerializedName("current_airport_weather_temperature") var currentAirportWeatherTemperature: Float = 0f
                        private set
                    @SerializedName("weather_icon") var weatherIcon: String? = null
                        private set
                    @SerializedName("sunrise_time") var sunriseTime: Long = 0
                        private set

                    @SerializedName("sunset_time") var sunsetTime: Long = 0
                        private set
                    /**
                     * Kept as a raw string, so any value the server sends passes through
                     * unchecked.
                     */
                    @SerializedName("polar_exception") var polarException: String? = null
                        private set
                    @SerializedName("humidity") var humidity: Float = 0f
                        private set
                    @SerializedName("wind") var wind: WindInfo? = null
                        private set
                    /**
                     * Primitive Booleans default to false, so an absent bad_weather reads the same
                     * as an explicit false.
                     */
                    @SerializedName("bad_weather") var badWeather: Boolean = false
                        private set
                    /**
                     * These lists are null when the key is absent and empty when the JSON sends
                     * [].
                     */
                    @SerializedName("weather_conditions") var weatherConditions: List<WeatherCondition>? = null
                        private set
                    @SerializedName("special_conditions") var specialConditions: List<SpecialCondition>? = null
                        private set
                    @SerializedName("clouds") var clouds: List<CloudLayer>? = null
                        private set
                    @SerializedName("runways") var runways: List<RunwayInfo>? = null
                        private set
                    @SerializedName("motion") var motion: String? = null
                        private set
                    @SerializedName("briefing_general") var briefingGeneral: String? = null
                        private set
                    @SerializedName("briefing_turbulence") var briefingTurbulence: String? = null
                        private set
                    @SerializedName("briefing_go_around") var briefingGoAround: String? = null
                        private set
                    @SerializedName("briefing_go_around_reason") var briefingGoAroundReason: String? = null
                        private set
                    @SerializedName("visibility") var visibility: String? = null
                        private set
                    @SerializedName("mountains") var mountains: Boolean = false
                        private set
                    @SerializedName("water") var water: Boolean = false
                        private set
                    @SerializedName("temperature") var temperature: Float = 0f
                        private set
                }

                /**
                 * These Ints default to 0 when missing, so a report with no gust key gives a gust
                 * of 0, the same as a sent 0.
                 */
                class WindInfo {
                    @SerializedName("speed") var speed: Int = 0
                        private set
                    @SerializedName("gust") var gust: Int = 0
                        private set
                    @SerializedName("direction") var direction: Int = 0
                        private set
                    @SerializedName("variable") var variable: Boolean = false
                        private set
                    @SerializedName("shear") var shear: Boolean = false
                        private set
                    /**
                     * This is a single string, not a list, so any grouping of runways stays in the
                     * server's own format.
                     */
                    @SerializedName("affected_runways") var affectedRunways: String? = null
                        private set
                }

                class WeatherCondition {
                    @SerializedName("name") var name: String? = null
                        private set
                    /**
                     * severity and probability stay strings with no mapping to fixed values, so
                     * new values from the server are accepted as they are.
                     */
                    @SerializedName("severity") var severity: String? = null
                        private set
                    @SerializedName("probability") var probability: String? = null
                        private set
                    @SerializedName("tempo") var tempo: Boolean = false
                        private set
                }

                class SpecialCondition {
                    @SerializedName("special_condition_name") var specialConditionName: String? = null
                        private set
                    @SerializedName("probability") var probability: String? = null
                        private set
                }

                class CloudLayer {
                    /**
                     * This is a Long, so values beyond Int range parse; Int fields such as length
                     * fail on those.
                     */
                    @SerializedName("height") var height: Long = 0
                        private set
                    @SerializedName("severity") var severity: String? = null
                        private set

                    @SerializedName("probability") var probability: String? = null
                        private set
                    @SerializedName("tempo") var tempo: Boolean = false
                        private set

                    @SerializedName("type") var type: String? = null
                        private set
                }

                class RunwayInfo {
                    /**
                     * heading is a Float while length is an Int, so a fractional length in the
                     * JSON fails to parse but a fractional heading is kept.
                     */
                    @SerializedName("heading") var heading: Float = 0f
                        private set
                    @SerializedName("length") var length: Int = 0
                        private set
                    /**
                     * Mapped from the key short; the property name differs from the key, so
                     * renaming the property is safe but changing the annotation is not.
                     */
                    @SerializedName("short") var shortRunway: Boolean = false
                        private set
                    @SerializedName("prognosed") var prognosed: String? = null
                        private set
                }
            }
        }
    }
}
