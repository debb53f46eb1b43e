/*
 * Sorts the direction from a start point to an end point into eight compass sectors, or POINT when
 * the two points coincide, for geographic coordinates or for screen points. Both directionOf
 * overloads reduce their input to a dx/dy pair, with north as positive dy, and pass it to
 * directionFromDelta. The geographic overload returns null when any coordinate is missing.
 */
package unnamed

import android.graphics.PointF

enum class Orientation {
    N, NE, E, SE, S, SW, W, NW, POINT;

    companion object {
        fun directionOf(startLatitude: Double?, startLongitude: Double?, endLatitude: Double?, endLongitude: Double?): Orientation? {
            return if (startLatitude != null && startLongitude != null && endLatitude != null && endLongitude != null) {
                val dy = endLatitude - startLatitude
                var longitudeToCheck = endLongitude

                // Take the shorter way across the antimeridian
                if ((endLongitude - startLongitude) > 180) {
                    longitudeToCheck -= 360
                } else if ((startLongitude - endLongitude) > 180) {
                    longitudeToCheck += 360
                }

                val dx = longitudeToCheck - startLongitude

                directionFromDelta(dx, dy)
            } else {
                null
            }
        }

        fun directionOf(start: PointF, end: PointF): Orientation {
            val dx = end.x - start.x
            // Screen y grows downwards
            val dy = start.y - end.y

            return directionFromDelta(dx.toDouble(), dy.toDouble())
        }

        /**
         * Only an exact zero gives a cardinal direction, so dx = 0.001 with dy = 5 yields NE. A
         * NaN fails every test and yields POINT.
         */
        private fun directionFromDelta(dx: Double, dy: Double) = when {
            dy > 0 && dx == 0.0 -> Orientation.N
            dy > 0 && dx > 0 -> Orientation.NE
            dy == 0.0 && dx > 0 -> Orientation.E
            dy < 0 && dx > 0 -> Orientation.SE
            dy < 0 && dx == 0.0 -> Orientation.S
            dy < 0 && dx < 0 -> Orientation.SW
            dy == 0.0 && dx < 0 -> Orientation.W
            dy > 0 && dx < 0 -> Orientation.NW
            else -> Orientation.POINT
        }
    }
}
