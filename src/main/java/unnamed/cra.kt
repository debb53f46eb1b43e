/*
 * Immutable holder of one point's weather and its zone turbulence and icing ranges; every field
 * may be null.
 */
package unnamed

data class PointWeather(

    val validFrom: Long?,

    val turbulence: Int?,
    val windDirection: Int?,
    val icing: Int?,
    val minTurbulenceInZone: Int?,
    val maxTurbulenceInZone: Int?,
    val minIcingInZone: Int?,
    val maxIcingInZone: Int?,
    val turbulenceType: String?,
    val icingType: String?

)
