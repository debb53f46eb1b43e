package unnamed

/**
 * Realm-stored form of Point. The MeasurementAccessor methods read and write these same fields
 * under generic names: id is timestamp, low is minValue, high is maxValue, mid is average, peak is
 * sum, spread is offset, label is description.
 */
open class ForecastPoint : RealmObject, MeasurementAccessor {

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

    override fun replaceId(value: Long?) { timestamp = value }
    override fun readId() = timestamp

    override fun replaceLowValue(value: Double?) { minValue = value }
    override fun readLowValue() = minValue

    override fun replaceHighValue(value: Double?) { maxValue = value }
    override fun readHighValue() = maxValue

    override fun replaceMidValue(value: Double?) { average = value }
    override fun readMidValue() = average

    override fun replacePeakValue(value: Double?) { sum = value }
    override fun readPeakValue() = sum

    override fun replaceSpreadValue(value: Double?) { offset = value }
    override fun readSpreadValue() = offset

    override fun replaceLabel(value: String?) { description = value }
    override fun readLabel() = description

    fun replaceItems(value: RealmList<Observation>?) { waypoints = value }
    override fun readItems() = waypoints

    open var timestamp: Long? = null
    open var minValue: Double? = null
    open var maxValue: Double? = null
    open var average: Double? = null
    open var sum: Double? = null
    open var offset: Double? = null
    open var description: String? = null
    open var waypoints: RealmList<Observation>? = null

    fun toModel(): Point {
        // Null waypoints stay null in the model rather than becoming an empty list.
        val mappedWaypoints = waypoints?.map { it.toModel() }
        return Point(
            timestamp = timestamp,
            minValue = minValue,
            maxValue = maxValue,
            average = average,
            sum = sum,
            offset = offset,
            description = description,
            waypoints = mappedWaypoints
        )
    }

    companion object {
        /**
         * The field names do not match their contents here: minValue holds altitude, maxValue
         * speed, average heading, sum latitude, offset longitude and description zone.
         */
        fun fromPoint(point: FlightPoint): ForecastPoint {
            val forecastPoint = ForecastPoint()
            forecastPoint.timestamp = point.time
            forecastPoint.minValue = point.altitude
            forecastPoint.maxValue = point.speed
            forecastPoint.average = point.heading
            forecastPoint.sum = point.latitude
            forecastPoint.offset = point.longitude
            forecastPoint.description = point.zone

            // With no weather entries, waypoints stays null, so toModel gives null waypoints
            // rather than an empty list.
            if (point.weather.isNotEmpty()) {
                forecastPoint.waypoints = RealmList()
                val realmWaypoints = forecastPoint.waypoints
                realmWaypoints?.addAll(point.weather.map { Observation.fromApi(it) })
            }
            return forecastPoint
        }
    }
}
