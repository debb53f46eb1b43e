package unnamed

import io.realm.RealmObject

/**
 * Represents the G-force that acts on the user.
 */
class GForceData(
        /**
         * Force that the user feels
         */
        val value: Float,
) : RealmConvertible<GForceRecord> {
    /**
     * The value here is never null, though the record's field allows null.
     */
    override fun toRealmObject(): RealmObject = toRecord()
    fun toRecord(): GForceRecord = GForceRecord(
        value = value
    )
}
