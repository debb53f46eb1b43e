/*
 * A sensor reading with one conversion into its stored Realm record.
 */
package unnamed

/**
 * A sensor reading that turns into the Realm record T it is stored as.
 */
interface RealmConvertible<out T : RealmObjectUtils> : SensorReading {
    fun toRealmObject(): RealmObjectUtils
}
