/*
 * Kind of map point, a route point or an airport; MapPoint.fromAirport sets AIRPORT.
 */
package unnamed

enum class PointType {
    ROUTE,
    AIRPORT
}
