/*
 * Holds the new-password body, sent with device details, and a request type whose reply carries
 * AuthData.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object PasswordChangeRequests {

    class PasswordChangeBody(@SerializedName("new_password") private val newPassword: String,
                             @SerializedName("details") private val details: DeviceInfo)

    class PasswordChangeRequest : ApiResponse<AuthData>()
}
