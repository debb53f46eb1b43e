package unnamed

class OrientationData(
        val x: Float, // Pitch
        val y: Float, // Roll
        val z: Float // Yaw
): RealmConvertible<TimedReading> {
    override fun toRealmObject(): RealmObjectUtils = toRecord()
    /**
     * x, y and z become pitch, roll and heading in that order. Reordering these lines would
     * mislabel the stored angles.
     */
    fun toRecord(): TimedReading = TimedReading(
        pitch = x,
        roll = y,
        heading = z
    )
}
