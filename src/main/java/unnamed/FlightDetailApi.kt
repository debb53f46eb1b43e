/*
 * Shapes for the flight detail call. The request names the two airports, a date as a Long and a
 * language. The result gives departure and arrival times, an AirportInfo for each end, and an
 * array of Advisory messages.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object FlightDetailApi {
    class FlightDetailRequest(
        @SerializedName("departure_airport_id") private val departureAirportId: String,
        @SerializedName("arrival_airport_id") private val arrivalAirportId: String,
        @SerializedName("flight_date") private val flightDate: Long,
        @SerializedName("language") private val language: String
    )

    class FlightDetailResponse : ApiResponse<FlightDetailResponse.FlightDetail>() {
        class FlightDetail {
            /**
             * Times default to 0 when the JSON omits them, while the nested objects and messages
             * stay null, so a 0 here can mean the field was missing.
             */
            @SerializedName("departure_time") var departureTime: Long = 0L; private set
            @SerializedName("arrival_time") var arrivalTime: Long = 0L; private set
            @SerializedName("departure_airport") var departureAirport: AirportInfo? = null; private set
            @SerializedName("arrival_airport") var arrivalAirport: AirportInfo? = null; private set
            @SerializedName("messages") var messages: Array<Advisory>? = null; private set

            class AirportInfo {
                @SerializedName("airport_code") var airportCode: String? = null; private set
                @SerializedName("city") var city: String? = null; private set
                @SerializedName("name") var name: String? = null; private set
                /**
                 * Temperature is a nullable Float, so a missing reading is null, not zero.
                 */
                @SerializedName("temperature") var temperature: Float? = null; private set
                @SerializedName("weather_icon") var weatherIcon: String? = null; private set
            }
        }
    }
}
