/*
 * Holds a three-axis gravity reading; toRealmObject and toRecord both yield a GravityRecord with
 * x, y and z copied unchanged.
 */
package unnamed

import io.realm.RealmObject

class GravityData(
        private val x: Float,
        val y: Float,
        private val z: Float) : RealmConvertible<GravityRecord> {
    override fun toRealmObject(): RealmObject = toRecord()
    fun toRecord(): GravityRecord = GravityRecord(
        x = x,
        y = y,
        z = z
    )
}
