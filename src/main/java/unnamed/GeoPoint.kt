/*
 * An immutable latitude and longitude pair, built from an Android Location, that measures distance
 * to other points.
 */
package unnamed

import android.location.Location

data class GeoPoint(
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        fun fromLocation(location: Location) = GeoPoint(location.latitude, location.longitude)
    }

    fun distanceTo(latitude: Double, longitude: Double): Float =
        FloatArray(1).apply {
            // distanceBetween writes the distance in metres into results[0], so a one-element
            // array is enough.
            Location.distanceBetween(this@GeoPoint.latitude, this@GeoPoint.longitude, latitude, longitude, this)
        }[0]

    fun distanceTo(location: GeoPoint) = distanceTo(location.latitude, location.longitude)

    override fun toString() = "Location(latitude=$latitude, longitude=$longitude)"
}
