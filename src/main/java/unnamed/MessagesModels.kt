/*
 * Reads a timestamped list of Advisory messages; messages is null when the key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object MessagesModels {
    class MessagesResponse : ApiResponse<MessagesResponse.MessagesData>() {
        class MessagesData {
            @SerializedName("timestamp") var timestamp: Long = 0
                private set
            @SerializedName("messages") var messages: List<Advisory>? = null
                private set
        }
    }
}
