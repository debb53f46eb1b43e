/*
 * Realm copy of an AvailableSensor; fromSensor and toSensor carry only the name across.
 */
package unnamed

import io.realm.RealmObject

open class SensorEntity(open var name: String? = null) : RealmObject() {

    fun toSensor() = AvailableSensor(name)

    companion object {
        fun fromSensor(sensor: AvailableSensor) = SensorEntity(sensor.name)
    }
}
