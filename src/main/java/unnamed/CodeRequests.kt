/*
 * Holds the body carrying a single code and its AuthData-returning request type.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object CodeRequests {

    class CodeBody(@SerializedName("code") private val code: String)

    class CodeRequest : ApiResponse<AuthData>()
}
