/*
 * Defines the registration body and the call whose reply carries a nullable reg_session string.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object RegistrationRequests {

    /**
     * firstLaunchTime is sent as a string under first_launch_date.
     */
    class RegistrationBody(@SerializedName("email") private val email: String,
                           @SerializedName("password") private val password: String,
                           @SerializedName("details") private val details: DeviceInfo,
                           @SerializedName("first_launch_date") private val firstLaunchTime: String)

    class RegistrationCall : ApiResponse<RegistrationCall.RegistrationResponse>() {

        class RegistrationResponse {
            @SerializedName("reg_session")
            var regSession: String? = null
                /**
                 * The private setter leaves writing to the parser; the field stays null when the
                 * reply has no reg_session.
                 */
                private set
        }
    }
}
