package unnamed

import io.realm.RealmObject

class OrientationData(
        val x: Float, // Pitch
        val y: Float, // Roll
        val z: Float // Yaw
): RealmConvertible<TimedReading> {
    override fun toRealmObject(): RealmObject = toRecord()
    /**
     * x, y and z become pitch, roll and heading (thresholdValue) in that order. Reordering these lines would
     * mislabel the stored angles.
     */
    fun toRecord(): TimedReading = TimedReading(
        pitch = x,
        roll = y,
        thresholdValue = z
    )
}
