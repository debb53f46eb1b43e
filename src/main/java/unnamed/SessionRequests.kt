/*
 * Defines a request whose reply carries a nullable reg_session, the same field
 * RegistrationResponse reads.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object SessionRequests {

    class SessionRequest : ApiResponse<SessionRequest.SessionResponse>() {

        class SessionResponse {
            @SerializedName("reg_session")
            var regSession: String? = null
                private set
        }
    }
}
