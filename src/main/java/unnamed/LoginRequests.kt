/*
 * Holds the email-and-password login body, sent with device details, and its AuthData-returning
 * request type.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object LoginRequests {

    class LoginBody(@SerializedName("email") private val email: String,
                    @SerializedName("password") private val password: String,
                    @SerializedName("details") private val details: DeviceInfo)

    class LoginRequest : ApiResponse<AuthData>()
}
