/*
 * Holds a weather entry's start of validity and its turbulence range for a map point, every field
 * nullable; fromWeather fills it field by field from a PointWeather.
 */
package unnamed

data class MapPointWeather(
    val validFrom: Long?,
    val minTurbulenceInZone: Int?,
    val maxTurbulenceInZone: Int?
) {

    companion object {

        fun fromWeather(pointWeather: PointWeather): MapPointWeather {
            return MapPointWeather(
                validFrom = pointWeather.validFrom,
                minTurbulenceInZone = pointWeather.minTurbulenceInZone,
                maxTurbulenceInZone = pointWeather.maxTurbulenceInZone
            )
        }
    }
}
