package unnamed

import java.util.Date

/**
 * Realm-stored form of TurbulenceInfo; toInfo passes both dates unchanged, and either may be null.
 */
open class MutableTurbulenceInfo(
    detectedAt: Date? = null,
    performedAt: Date? = null
) : RealmObject(), TurbulenceInfo2 {

    override fun replaceDetectedAt(detectedAt: Date?) {
        this.detectedAt = detectedAt
    }

    override fun readDetectedAt() = detectedAt

    override fun replacePerformedAt(performedAt: Date?) {
        this.performedAt = performedAt
    }

    override fun readPerformedAt() = performedAt

    open var detectedAt: Date? = detectedAt
    open var performedAt: Date? = performedAt

    fun toInfo() = TurbulenceInfo(
        detectedAt,
        performedAt
    )
}
