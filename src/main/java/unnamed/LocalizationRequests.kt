/*
 * Defines the request whose reply holds a nullable list of localizations, left null when the reply
 * omits it.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object LocalizationRequests {

    class LocalizationRequest : ApiResponse<LocalizationRequest.LocalizationResponse>() {

        class LocalizationResponse {
            @SerializedName("localizations")
            var localizations: List<Advisory.Localization>? = null
                private set
        }
    }
}
