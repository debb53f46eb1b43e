/*
 * Groups the Gson request bodies for token-based sign-in and the request type whose reply carries
 * AuthData. Every body shares the access_token and details fields from AuthBody, and the secret
 * and Vk variants each add one more field.
 */
package unnamed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

object AuthRequests {

    abstract class AuthBody(@Expose @SerializedName("access_token") private val accessToken: String,
                           @Expose @SerializedName("details") private val details: DeviceInfo)

    /**
     * Token and simple variants serialize identically; only their class differs.
     */
    class TokenAuthBody(accessToken: String,
                        details: DeviceInfo) : AuthBody(accessToken, details)

    class SimpleAuthBody(accessToken: String,
                         details: DeviceInfo) : AuthBody(accessToken, details)

    class SecretAuthBody(accessToken: String,
                         details: DeviceInfo,
                         @Expose @SerializedName("secret_token") private val secretToken: String) : AuthBody(accessToken, details)

    class VkAuthBody(accessToken: String,
                     details: DeviceInfo,
                     @Expose @SerializedName("user_id") private val vkUserId: String) : AuthBody(accessToken, details)

    class AuthRequest : ApiResponse<AuthData>()
}
