/*
 * One sample of a track: time, position, speed and weather, all nullable and null by default;
 * altitude, heading and zone are private.
 */
package unnamed

data class Point(
    val time: Long? = null,
    private val altitude: Double? = null,
    val speed: Double? = null,
    private val heading: Double? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    private val zone: String? = null,
    val weather: List<PointWeather>? = null
)
