/*
 * Describes message resources: each item pairs a url with a modified date and a message code.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object ResourceModels {
    /**
     * Unlike the other responses, this class extends nothing and only nests ResourcesData.
     */
    class MessageResourcesResponse {
        class ResourcesData {
            @SerializedName("resources") var resources: ArrayList<ResourceItem>? = null
                private set

            class ResourceItem(
                @SerializedName("url") val url: String,
                @SerializedName("modified_date") val modifiedDate: Long,
                @SerializedName("message_code") val messageCode: String
            )
        }
    }
}
