/*
 * Request and response shapes for finding airports near a point: an AirportLocation is sent, and
 * the response carries a list of airport ids with their coordinates.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object AirportModels {
    /**
     * airportsCount is 7 unless the caller passes another value when building the request.
     */
    class AirportLocation(
        @SerializedName("latitude") private val latitude: Double,
        @SerializedName("longitude") private val longitude: Double,
        @SerializedName("airports_count") private val airportsCount: Int = 7
    )

    class AirportsResponse : ApiResponse<ArrayList<AirportsResponse.AirportItem>>() {
        class AirportItem {
            @SerializedName("airport_id") var airportId: String? = null
                private set
            @SerializedName("latitude") var latitude: Double = 0.0
                private set
            @SerializedName("longitude") var longitude: Double = 0.0
                private set
        }
    }
}
