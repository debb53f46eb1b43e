/*
 * A stretch of flight between two MapPoints, with times, type, direction and turbulence values
 * that are all nullable and set from outside. positionAt estimates the position at a given time
 * from the two end points.
 */
package unnamed

import com.mapbox.mapboxsdk.geometry.LatLng

class Segment {

    var startTime: Long? = null
    var endTime: Long? = null
    var startLatitude: Double? = null
    var endLatitude: Double? = null
    var startPoint: MapPoint? = null
    var endPoint: MapPoint? = null
    var type: SegmentType? = null
    var direction: Orientation? = null
    /**
     * Turbulence level drawn in AVG mode (midpoint of the zone's levels) and in MAX mode.
     */
    var avgTurbulence: Double? = null
    var maxTurbulence: Double? = null

    // Linear interpolation between the start and end points, clamped to the segment's time range
    fun positionAt(timestamp: Long): LatLng? {
        val start = this.startTime
        val end = this.endTime
        val latitude2 = this.endPoint?.latitude
        val longitude2 = this.endPoint?.longitude
        val latitude1 = this.startPoint?.latitude
        val longitude1 = this.startPoint?.longitude

        // A missing time or coordinate makes the result null, so callers must handle a segment
        // that has no position.
        if (start == null || end == null || latitude2 == null || longitude2 == null || latitude1 == null || longitude1 == null) {
            return null
        }

        return when {
            // Times before the start return the start point and times after the end return the end
            // point, so the result never leaves the segment.
            timestamp < start -> LatLng(latitude1, longitude1)
            timestamp > end -> LatLng(latitude2, longitude2)
            else -> {
                // Example: start 1000, end 2000 and timestamp 1500 give a progress of 0.5, which
                // yields the midpoint of the two latitudes and of the two longitudes.
                val progress = (timestamp - start).toDouble() / (end - start).toDouble()
                val latitude = latitude1 + (latitude2 - latitude1) * progress
                val longitude = longitude1 + (longitude2 - longitude1) * progress
                LatLng(latitude, longitude)
            }
        }
    }
}
