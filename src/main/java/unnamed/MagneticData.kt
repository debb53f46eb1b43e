/*
 * Holds a three-axis magnetic field reading; toRealmObject delegates to toRecord, copying x, y and
 * z into a MagneticRecord.
 */
package unnamed

import io.realm.RealmObject

class MagneticData(
        val x: Float,
        val y: Float,
        val z: Float): RealmConvertible<MagneticRecord> {
    override fun toRealmObject(): RealmObject = toRecord()
    fun toRecord(): MagneticRecord = MagneticRecord(
        x = x,
        y = y,
        z = z
    )
}
