/*
 * Holds a three-axis gyroscope reading; toRealmObject delegates to toRecord, which copies x, y and
 * z into a GyroscopeRecord.
 */
package unnamed

import io.realm.RealmObject

class GyroscopeData(
        val x: Float,
        val y: Float,
        val z: Float): RealmConvertible<GyroscopeRecord> {
    override fun toRealmObject(): RealmObject = toRecord()
    fun toRecord(): GyroscopeRecord = GyroscopeRecord(
        x = x,
        y = y,
        z = z
    )
}
