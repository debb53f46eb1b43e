/*
 * Requests the details of one flight by id, language and timestamp, and reads back its track and
 * forecast. FlightDetails holds summary times and flags, then three lists: points along the track,
 * each carrying weather samples; zones with begin and end times and localized messages; and
 * sightseens with a min-to-max range and localized texts. Zones and sightseens reuse
 * Advisory.Localization, so a change to that class changes these too. Gson builds every response
 * class through its no-arg constructor and overwrites only the keys present.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object FlightModels {
    /**
     * All three fields are required and have no defaults, so every request carries each key.
     */
    class FlightRequest(
        @SerializedName("flight_id") private val flightId: String,
        @SerializedName("language") private val language: String,
        @SerializedName("timestamp") private val timestamp: Long
    )

    class FlightDetailsResponse : ApiResponse<FlightDetailsResponse.FlightDetails>() {
        class FlightDetails {
            @SerializedName("timestamp") var timestamp: Long = 0
                private set
            /**
             * This count is read from the JSON, not derived from points, so it may differ from
             * points.size.
             */
            @SerializedName("records_count") var recordsCount: Int = 0
                private set
            @SerializedName("duration") var duration: Long = 0
                private set
            @SerializedName("general_heading") var generalHeading: Float = 0f
                private set
            /**
             * Defaults to false when the key is missing.
             */
            @SerializedName("pre_landing_circling") var preLandingCircling: Boolean = false
                private set
            @SerializedName("wind_type") var windType: String? = null
                private set
            @SerializedName("take_off_echelon_time") var takeOffEchelonTime: Long = 0
                private set
            @SerializedName("calculated_descent_time") var calculatedDescentTime: Long = 0
                private set
            @SerializedName("landing_echelon_time") var landingEchelonTime: Long = 0
                private set
            @SerializedName("sunrise_time") var sunriseTime: Long = 0
                private set
            @SerializedName("sunset_time") var sunsetTime: Long = 0
                private set
            /**
             * Null when the key is absent; an empty array gives an empty list.
             */
            @SerializedName("points") var points: List<FlightPoint>? = null
                private set
            @SerializedName("zones") var zones: List<FlightZone>? = null
                private set
            @SerializedName("sightseens") var sightseens: List<Sightseen>? = null
                private set

            class FlightPoint {
                /**
                 * Time and coordinates are stored as sent; no conversion happens here.
                 */
                @SerializedName("time") var time: Long = 0
                    private set
                @SerializedName("altitude") var altitude: Double = 0.0
                    private set
                @SerializedName("speed") var speed: Double = 0.0
                    private set
                @SerializedName("latitude") var latitude: Double = 0.0
                    private set
                @SerializedName("longitude") var longitude: Double = 0.0
                    private set
                @SerializedName("heading") var heading: Double = 0.0
                    private set
                @SerializedName("zone") var zone: String? = null
                    private set
                /**
                 * A point may carry several samples, each with its own validFrom.
                 */
                @SerializedName("weather") var weather: List<WeatherSample>? = null
                    private set

                class WeatherSample {
                    @SerializedName("valid_from") var validFrom: Long = 0
                        private set
                    @SerializedName("turbulence") var turbulence: Int = 0
                        private set
                    @SerializedName("wind_direction") var windDirection: Int = 0
                        private set
                    @SerializedName("icing") var icing: Int = 0
                        private set
                    /**
                     * The min and max fields come from independent keys; nothing here checks that
                     * min <= max.
                     */
                    @SerializedName("min_turbulence_in_zone") var minTurbulenceInZone: Int = 0
                        private set
                    @SerializedName("max_turbulence_in_zone") var maxTurbulenceInZone: Int = 0
                        private set
                    @SerializedName("min_icing_in_zone") var minIcingInZone: Int = 0
                        private set
                    @SerializedName("max_icing_in_zone") var maxIcingInZone: Int = 0
                        private set
                    /**
                     * This key is camelCase, unlike icing_type, and must match the server's
                     * spelling exactly, or the value stays null.
                     */
                    @SerializedName("turbulenceType") var turbulenceType: String? = null
                        private set
                    @SerializedName("icing_type") var icingType: String? = null
                        private set
                }
            }

            class FlightZone {
                @SerializedName("id") var id: Int = 0
                    private set
                /**
                 * begin/end and prognoseBegin/prognoseEnd are separate pairs, and each value is 0
                 * when its key is missing.
                 */
                @SerializedName("begin") var begin: Long = 0
                    private set
                @SerializedName("end") var end: Long = 0
                    private set
                @SerializedName("prognose_begin") var prognoseBegin: Long = 0
                    private set
                @SerializedName("prognose_end") var prognoseEnd: Long = 0
                    private set
                @SerializedName("turbulence") var turbulence: Int = 0
                    private set
                @SerializedName("source_type") var sourceType: String? = null
                    private set
                @SerializedName("flight_timeline_type") var flightTimelineType: String? = null
                    private set
                @SerializedName("dimension_type") var dimensionType: String? = null
                    private set
                /**
                 * The message and the forecast share the ZoneMessage shape; either may be null.
                 */
                @SerializedName("turbulence_message") var turbulenceMessage: ZoneMessage? = null
                    private set
                @SerializedName("turbulence_forecast") var turbulenceForecast: ZoneMessage? = null
                    private set

                class ZoneMessage {
                    /**
                     * Each entry pairs a lang with short and long text, so callers pick the entry
                     * that matches their language.
                     */
                    @SerializedName("localizations") var localizations: List<Advisory.Localization>? = null
                        private set
                }
            }

            class Sightseen {
                @SerializedName("id") var id: Int = 0
                    private set
                /**
                 * These are non-null Ints that default to 0, unlike Advisory's nullable min and
                 * max, so here an absent bound cannot be told apart from 0.
                 */
                @SerializedName("min") var min: Int = 0
                    private set
                @SerializedName("max") var max: Int = 0
                    private set
                @SerializedName("localizations") var localizations: List<Advisory.Localization>? = null
                    private set
            }
        }
    }
}
