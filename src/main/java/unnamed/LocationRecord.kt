/*
 * Realm model for one location fix, nullable in every field so that partial rows can be stored.
 * toLocation rebuilds an Android Location from it and copies the stored numbers unchanged, so
 * values written by LocationData keep their feet and knots.
 */
package unnamed

import io.realm.RealmObject
import android.location.Location
import java.util.Date

open class LocationRecord(date: Date = Date(),
                          latitude: Double? = null,
                          longitude: Double? = null,
                          altitude: Double? = null,
                          speed: Float? = null,
                          hasAltitude: Boolean? = null,
                          hasSpeed: Boolean? = null): RealmObject() {
    /**
     * Defaults to the time the record is constructed when no date is given.
     */
    open var date: Date? = null

    open var latitude: Double? = null

    open var longitude: Double? = null

    open var altitude: Double? = null

    open var speed: Float? = null

    open var hasAltitude: Boolean? = null

    open var hasSpeed: Boolean? = null

    init {
        this.date = date
        this.latitude = latitude
        this.longitude = longitude
        this.altitude = altitude
        this.speed = speed
        this.hasAltitude = hasAltitude
        this.hasSpeed = hasSpeed
    }
    /**
     * A null latitude, longitude or altitude becomes 0.0. Speed and altitude are set only when
     * hasSpeed and hasAltitude are true, and are cleared when they are false or null.
     */
    fun toLocation() = Location("from_realm").apply {
        latitude =  this@LocationRecord.latitude ?: 0.0
        longitude = this@LocationRecord.longitude ?: 0.0
        if (this@LocationRecord.hasSpeed == true) {
            // A missing speed with hasSpeed true becomes -1.
            speed = this@LocationRecord.speed ?: -1f
        } else removeSpeed()
        if (this@LocationRecord.hasAltitude == true) {
            altitude = this@LocationRecord.altitude ?: 0.0
        } else removeAltitude()
        // date must be non-null here, or the !! throws a NullPointerException.
        time = this@LocationRecord.date!!.time
    }
}
