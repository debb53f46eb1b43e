/*
 * Shapes for a flight call. The request sends airport ids, a flight number, a date as a Long, a
 * language and two aircraft-type flags. The response's result carries the flight_id that
 * FlightStatusRequest takes.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object FlightApi {
    class FlightInfoRequest(
        @SerializedName("departure_airport_id") private val departureAirportId: String,
        @SerializedName("arrival_airport_id") private val arrivalAirportId: String,
        @SerializedName("flight_number") private val flightNumber: String,
        @SerializedName("flight_date") private val flightDate: Long,
        @SerializedName("language") private val language: String,
        @SerializedName("is_turboprop_airplane") private val isTurboprop: Boolean,
        @SerializedName("is_boeing_777") private val isBoeing777: Boolean
    )

    class FlightIdResponse : ApiResponse<FlightIdResponse.FlightIdResult>() {
        class FlightIdResult {
            @SerializedName("flight_id")
            var flightId: String? = null
                private set
        }
    }
}
