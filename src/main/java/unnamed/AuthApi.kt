/*
 * Confirmation call shapes: the request sends a code with an email, and the response returns a
 * ConfirmSession.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object AuthApi {
    class ConfirmRequest(
        @SerializedName("code") private val code: String,
        @SerializedName("email") private val email: String
    )

    class ConfirmResponse : ApiResponse<ConfirmSession>()
}
