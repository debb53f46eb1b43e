/*
 * Realm-stored form of a flight point, with a read/replace accessor pair per field. toModel turns
 * the record into a Point, converting each waypoint through Observation. fromPoint builds a record
 * from an API FlightPoint. Both conversions use the same field pairing in opposite directions, so
 * a record made by fromPoint and read back by toModel keeps every scalar value.
 */
package unnamed

import io.realm.RealmObject

open class ForecastPoint : RealmObject {

    constructor(
        _timestamp: Long? = null,
        _minValue: Double? = null,
        _maxValue: Double? = null,
        _average: Double? = null,
        _sum: Double? = null,
        _offset: Double? = null,
        _description: String? = null,
        _waypoints: RealmList<Observation>? = null
    ) : super() {
        timestamp = _timestamp
        minValue = _minValue
        maxValue = _maxValue
        average = _average
        sum = _sum
        offset = _offset
        description = _description
        waypoints = _waypoints
    }

    /**
     * Accessor names do not match the properties they touch: the id pair works on timestamp, the
     * low/high/mid/peak/spread pairs on minValue, maxValue, average, sum and offset, and the label
     * and items pairs on description and waypoints.
     */
    fun replaceId(value: Long?) { timestamp = value }
    fun readId() = timestamp

    fun replaceLowValue(value: Double?) { minValue = value }
    fun readLowValue() = minValue

    fun replaceHighValue(value: Double?) { maxValue = value }
    fun readHighValue() = maxValue

    fun replaceMidValue(value: Double?) { average = value }
    fun readMidValue() = average

    fun replacePeakValue(value: Double?) { sum = value }
    fun readPeakValue() = sum

    fun replaceSpreadValue(value: Double?) { offset = value }
    fun readSpreadValue() = offset

    fun replaceLabel(value: String?) { description = value }
    fun readLabel() = description

    fun replaceItems(value: RealmList<Observation>?) { waypoints = value }
    fun readItems() = waypoints

    open var timestamp: Long? = null
    open var minValue: Double? = null
    open var maxValue: Double? = null
    open var average: Double? = null
    open var sum: Double? = null
    open var offset: Double? = null
    open var description: String? = null
    open var waypoints: RealmList<Observation>? = null

    /**
     * Fields are renamed on the way out: minValue becomes altitude, maxValue speed, average
     * heading, sum latitude, offset longitude and description zone; a null waypoints list stays
     * null as weather.
     */
    fun toModel(): Point {
        val mappedWaypoints = waypoints?.map { it.toModel() }
        return Point(
            time = timestamp,
            altitude = minValue,
            speed = maxValue,
            heading = average,
            latitude = sum,
            longitude = offset,
            zone = description,
            weather = mappedWaypoints
        )
    }

    companion object {
        fun fromPoint(point: FlightModels.FlightDetailsResponse.FlightDetails.FlightPoint): ForecastPoint {
            // Relies on every constructor parameter defaulting to null.
            val forecastPoint = ForecastPoint()
            forecastPoint.timestamp = point.time
            forecastPoint.minValue = point.altitude
            forecastPoint.maxValue = point.speed
            forecastPoint.average = point.heading
            forecastPoint.sum = point.latitude
            forecastPoint.offset = point.longitude
            forecastPoint.description = point.zone

            // Null or empty weather leaves waypoints null, so an empty weather list read back
            // through toModel becomes null rather than empty.
            if (!point.weather.isNullOrEmpty()) {
                forecastPoint.waypoints = RealmList()
                val realmWaypoints = forecastPoint.waypoints
                realmWaypoints?.addAll(point.weather.orEmpty().map { Observation.fromApi(it) })
            }
            return forecastPoint
        }
    }
}
