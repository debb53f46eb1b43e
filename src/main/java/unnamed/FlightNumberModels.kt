/*
 * Looks up a flight by number, date, time zone and language; the reply gives a flight id and an
 * optional clarifying message.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object FlightNumberModels {
    class FlightNumberRequest(
        @SerializedName("flight_number") val flightNumber: String,
        @SerializedName("flight_date") val flightDate: Long,
        @SerializedName("time_zone") val timeZone: Int,
        @SerializedName("language") val language: String
    )

    class ClarifyResponse : ApiResponse<ClarifyResponse.ClarifyRequest>() {
        class ClarifyRequest(
            @SerializedName("flight_id") val flightId: String,
            @SerializedName("clarify_message") val clarifyMessage: String? = null
        )
    }
}
