/*
 * A mutable map point whose fields are all optional, built either from an Airport or from a Point.
 * fromAirport fills only the coordinates and the AIRPORT type. fromPoint fills time, speed,
 * coordinates and converted weather.
 */
package unnamed

data class MapPoint(
    var time: Long? = null,
    var speed: Double? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var weather: List<MapPointWeather>? = null,
    var pointType: PointType? = null
) {

    companion object {

        /**
         * An airport as a path end: its coordinates, no time, type AIRPORT.
         */
        fun fromAirport(airport: Airport): MapPoint {
            return MapPoint(
                latitude = airport.location.latitude,
                longitude = airport.location.longitude,
                pointType = PointType.AIRPORT
            )
        }

        /**
         * pointType stays null here rather than ROUTE, so a test for ROUTE will not match these
         * points; a null weather list also stays null instead of becoming empty.
         */
        fun fromPoint(point: Point): MapPoint {
            return MapPoint(
                time = point.time,
                speed = point.speed,
                latitude = point.latitude,
                longitude = point.longitude,
                weather = point.weather?.map { MapPointWeather.fromWeather(it) }
            )
        }
    }
}
