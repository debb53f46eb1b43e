/*
 * Shape of a JSON object with a single nullable environment string.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object EnvironmentApi {
    class EnvironmentResponse {
        class EnvironmentInfo {
            @SerializedName("environment")
            var environment: String? = null
                private set
        }
    }
}
