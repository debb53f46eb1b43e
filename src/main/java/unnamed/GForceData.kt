package unnamed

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
    override fun toRealmObject(): RealmObjectUtils = toRecord()
    fun toRecord(): GForceRecord = GForceRecord(
        value = value
    )
}
