/*
 * Kind of Segment, along the route or at an airport, with the same constants as PointType.
 */
package unnamed

enum class SegmentType {
    ROUTE,
    AIRPORT
}
