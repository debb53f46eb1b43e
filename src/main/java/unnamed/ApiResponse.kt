/*
 * Common envelope for server replies: an error code, an error message and a typed result.
 */
package unnamed

import com.google.gson.annotations.SerializedName

abstract class ApiResponse<out R> {
    @SerializedName("errorCode")
    val errorCode: Int = 0

    @SerializedName("errorMessage")
    val errorMessage: String = ""

    @SerializedName("result")
    val result: R? = null
}
