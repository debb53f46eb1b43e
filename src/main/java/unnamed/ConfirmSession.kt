/*
 * Holds the confirm_session string that ConfirmResponse returns as its result.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ConfirmSession {
    @SerializedName("confirm_session")
    var confirmSession: String? = null
        private set
}
