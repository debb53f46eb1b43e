/*
 * Request and response shapes for an airport search. The request sends a partial search text as
 * search_part, and the response's result is an array of AirportItem entries with all-nullable id,
 * code, name and city.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object AirportSearchApi {
    class AirportSearchRequest(
        @SerializedName("search_part") private val search: String
    )

    class AirportSearchResponse : ApiResponse<Array<AirportSearchResponse.AirportItem>>() {
        class AirportItem {
            @SerializedName("id") var id: String? = null; private set
            @SerializedName("code") var code: String? = null; private set
            @SerializedName("name") var name: String? = null; private set
            @SerializedName("city") var city: String? = null; private set
        }
    }
}
