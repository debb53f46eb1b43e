/*
 * Realm-persisted message resource keyed by message code, so one row per code, converting to and
 * from the API ResourceItem with modifiedDate stored as timestamp.
 */
package unnamed

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

@FlightDataMarker
open class ResourceMessage(
    open var url: String = "",
    open var timestamp: Long = 0L,
    @PrimaryKey
    open var messageCode: String = ""
) : RealmObject() {

    companion object Factory {
        fun fromResource(res: ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem) =
            ResourceMessage(res.url, res.modifiedDate, res.messageCode)
    }

    fun toResource() =
        ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem(url, timestamp, messageCode)

}
