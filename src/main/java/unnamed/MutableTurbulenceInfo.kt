/*
 * Realm-stored pair of nullable dates, with read/replace accessors for each; toInfo copies both
 * values unchanged into an immutable TurbulenceInfo.
 */
package unnamed

import io.realm.RealmObject
import java.util.Date

open class MutableTurbulenceInfo(
    detectedAt: Date? = null,
    performedAt: Date? = null
) : RealmObject() {

    fun replaceDetectedAt(detectedAt: Date?) {
        this.detectedAt = detectedAt
    }

    fun readDetectedAt() = detectedAt

    fun replacePerformedAt(performedAt: Date?) {
        this.performedAt = performedAt
    }

    fun readPerformedAt() = performedAt

    open var detectedAt: Date? = detectedAt
    open var performedAt: Date? = performedAt

    fun toInfo() = TurbulenceInfo(
        detectedAt,
        performedAt
    )
}
