/*
 * Shapes for the flight status call. The request takes the flight_id from FlightApi, a language
 * and a timestamp. The result describes one flight with planned and actual times, its aircraft
 * list and both airports. Planned times and airport coordinates are plain numbers defaulting to 0,
 * while actual times, names and gate data are nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object FlightStatusApi {
    class FlightStatusRequest(
        @SerializedName("flight_id") private val flightId: String,
        @SerializedName("language") private val language: String,
        @SerializedName("timestamp") private val timestamp: Long
    )

    class FlightStatusResponse : ApiResponse<FlightStatusResponse.FlightStatus>() {
        class FlightStatus {
            @SerializedName("timestamp") var timestamp: Long = 0L; private set
            @SerializedName("flight_number") var flightNumber: String? = null; private set
            @SerializedName("planned_departure_time") var plannedDepartureTime: Long = 0L; private set
            @SerializedName("planned_arrival_time") var plannedArrivalTime: Long = 0L; private set
            /**
             * Actual times are nullable Longs, so their absence shows as null, unlike the planned
             * times above, which read 0 when missing.
             */
            @SerializedName("actual_departure_time") var actualDepartureTime: Long? = null; private set
            @SerializedName("actual_arrival_time") var actualArrivalTime: Long? = null; private set
            /**
             * Null when the JSON has no aircrafts field; each Aircraft's ptu reads false when
             * omitted.
             */
            @SerializedName("aircrafts") var aircrafts: List<Aircraft>? = null; private set
            @SerializedName("airports") var airports: FlightAirports? = null; private set

            class Aircraft {
                @SerializedName("manufacturer") var manufacturer: String? = null; private set
                @SerializedName("model") var model: String? = null; private set
                @SerializedName("size") var size: String? = null; private set
                @SerializedName("ptu") var ptu: Boolean = false; private set
            }

            class FlightAirports {
                @SerializedName("departure_airport") var departureAirport: AirportDetail? = null; private set
                @SerializedName("arrival_airport") var arrivalAirport: AirportDetail? = null; private set

                class AirportDetail {
                    @SerializedName("airport_code") var airportCode: String? = null; private set
                    @SerializedName("airport_city") var airportCity: String? = null; private set
                    /**
                     * timeZone, latitude and longitude default to 0.0, which is also a real value,
                     * so a missing field can't be told apart from a zero one.
                     */
                    @SerializedName("time_zone") var timeZone: Double = 0.0; private set
                    @SerializedName("name") var name: String? = null; private set
                    @SerializedName("latitude") var latitude: Double = 0.0; private set
                    @SerializedName("longitude") var longitude: Double = 0.0; private set
                    @SerializedName("terminal") var terminal: String? = null; private set
                    @SerializedName("gate_number") var gateNumber: String? = null; private set
                    @SerializedName("baggage") var baggage: String? = null; private set
                }
            }
        }
    }
}
