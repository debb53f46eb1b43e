/*
 * Turns an Android Location into a unit-converted snapshot and then into a LocationRecord for
 * Realm. fromLocation converts altitude and speed and stores -1 where the fix lacks them. It keeps
 * the has-flags in LocationMetaData so that -1 can be told apart from a real value.
 */
package unnamed

import io.realm.RealmObject
import android.location.Location

class LocationData(
        val latitude: Double,
        val longitude: Double,
        private val altitude: Double,
        val speed: Float,
        private val metaData: LocationMetaData) : RealmConvertible<LocationRecord> {
    class LocationMetaData(
            val hasSpeed: Boolean,
            val hasAltitude: Boolean
    )

    companion object LocationFactory {
        /**
         * Example: an altitude of 100 m becomes 328.08399 and a speed of 10 m/s becomes 19.438444;
         * a fix without either value gets -1 for it.
         */
        fun fromLocation(location: Location) = LocationData(
                latitude = location.latitude,
                longitude = location.longitude,
                // metres to feet
                altitude = if (location.hasAltitude()) location.altitude * 3.2808399 else -1.0,
                // metres per second to knots
                speed = if (location.hasSpeed()) location.speed * 1.9438444f else -1f,
                metaData = LocationMetaData(
                        hasSpeed = location.hasSpeed(),
                        hasAltitude = location.hasAltitude()
                )
        )

        /**
         * Built once, on first access; every number is -1 and both flags are false.
         */
        val STUB_LOCATION: LocationData by lazy {
            LocationData(
                -1.0,
                -1.0,
                -1.0,
                -1.0f,
                metaData = LocationMetaData(hasSpeed = false, hasAltitude = false)
            )
        }
    }

    override fun toRealmObject(): RealmObject = toRecord()
    /**
     * No date is passed, so the record's date defaults to the moment this runs, not to the
     * Location's fix time.
     */
    fun toRecord(): LocationRecord = LocationRecord(
        latitude = latitude,
        longitude = longitude,
        altitude = altitude,
        speed = speed,
        hasAltitude = metaData.hasAltitude,
        hasSpeed = metaData.hasSpeed
    )
}
