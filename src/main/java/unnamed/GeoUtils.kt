/*
 * Geometry helpers for map points: turbulence midpoint, initial bearing, the weather entry valid
 * at a flight time, and nearness.
 */
package unnamed

import android.location.Location
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

fun MapPointWeather.midpoint(): Double {
    val min = minTurbulenceInZone
    val max = maxTurbulenceInZone

    // Missing bounds give 0.0; otherwise an odd sum is rounded up by half, so min 1 and max 2 give
    // 1.5 + 0.5 = 2.0.
    return if (min == null || max == null) 0.0 else {
        val scaledInterval = max + min

        (scaledInterval / 2.0) + 0.5 * (scaledInterval % 2)
    }
}

fun bearingBetween(a: MapPoint?, b: MapPoint?): Double {
    val startLong = a?.longitude
    val startLat = a?.latitude

    val endLong = b?.longitude
    val endLat = b?.latitude

    return if (startLat == null || startLong == null || endLat == null || endLong == null) {
        0.0
    } else {
        val startLongRad = Math.toRadians(startLong)
        val startLatRad = Math.toRadians(startLat)
        val endLongRad = Math.toRadians(endLong)
        val endLatRad = Math.toRadians(endLat)

        val deltaLong = endLongRad - startLongRad

        val x = sin(deltaLong) * cos(endLatRad)
        val y = cos(startLatRad) * sin(endLatRad) - sin(startLatRad) * cos(endLatRad) * cos(deltaLong)
        // atan2 returns a value in (-180, 180] and % keeps the sign, so a point due west gives
        // -90, not 270.
        var result = Math.toDegrees(atan2(x, y))
        result %= 360

        result
    }
}

fun MapPoint.findNextAfter(elapsedTime: Long): MapPointWeather? {
    val sortedPoints = weather?.sortedWith(Comparator { a, b -> compareValues(a.validFrom, b.validFrom) })

    return if (sortedPoints != null && sortedPoints.isEmpty()) {
        null
    } else {
        val base = time

        if (base == null) {
            null
        } else {
            val searchTime = elapsedTime + base
            // Starts from the latest entry, then keeps the last one whose validFrom is at or
            // before time + elapsedTime. With validFrom 0, 600 and 1200 and a search time of 800,
            // it returns the 600 entry.
            var result = sortedPoints?.last()

            sortedPoints?.forEach {
                val offset = it.validFrom
                if (offset != null && Math.max(offset, searchTime) == searchTime) {
                    result = it
                }
            }

            result
        }
    }
}

fun MapPoint.isNear(other: Location): Boolean {
    val lat = this.latitude
    val long = this.longitude

    return if (lat == null || long == null) {
        false
    } else {
        val allowedDiff = 0.01

        Math.abs(lat - other.latitude) <= allowedDiff && Math.abs(long - other.longitude) <= allowedDiff
    }
}
