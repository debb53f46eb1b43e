package unnamed

/**
 * Realm-stored form of TimeWindow. terrain, movement and scale are kept as raw strings and turned
 * into enums only in toTurbulence.
 */
open class ZoneRecord(
    id: Int = 0,
    startTime: Long? = null,
    endTime: Long? = null,
    validFrom: Long? = null,
    validTo: Long? = null,
    level: Int = 0,
    turbulenceForecast: RealmList<TurbulenceMapper> = RealmList(),
    turbulenceMessage: RealmList<TurbulenceMapper> = RealmList(),
    terrain: String? = null,
    movement: String? = null,
    scale: String? = null,
    active: Boolean = false
) : RealmObject(), HasTimeline, RealmAccessors {

    override fun replaceId(id: Int) {
        this.id = id
    }

    override fun readId(): Int {
        return id
    }

    override fun replaceStartTime(startTime: Long?) {
        this.startTime = startTime
    }

    override fun replaceEndTime(endTime: Long?) {
        this.endTime = endTime
    }

    override fun replaceValidFrom(validFrom: Long?) {
        this.validFrom = validFrom
    }

    override fun replaceValidTo(validTo: Long?) {
        this.validTo = validTo
    }

    override fun readStartTime() = startTime

    override fun readEndTime() = endTime

    override fun readValidFrom() = validFrom

    override fun readValidTo() = validTo

    override fun replaceLevel(level: Int) {
        this.level = level
    }

    override fun readLevel() = level

    override fun readTurbulenceForecast() = turbulenceForecast

    override fun readTurbulenceMessage() = turbulenceMessage

    override fun replaceTerrain(terrain: String?) {
        this.terrain = terrain
    }

    override fun readTerrain() = terrain

    override fun replaceMovement(movement: String?) {
        this.movement = movement
    }

    override fun readMovement() = movement

    override fun replaceScale(scale: String?) {
        this.scale = scale
    }

    override fun readScale() = scale

    open var active: Boolean = active

    override fun replaceActive(active: Boolean) {
        this.active = active
    }

    override fun readActive() = active

    open var id: Int = id
    open var startTime: Long? = startTime
    open var endTime: Long? = endTime
    open var validFrom: Long? = validFrom
    open var validTo: Long? = validTo
    open var level: Int = level
    /**
     * Neither list is ever null; each defaults to an empty RealmList and is replaced only through
     * setTurbulenceForecast or setTurbulenceMessage.
     */
    var turbulenceForecast: RealmList<TurbulenceMapper> = turbulenceForecast
        private set
    var turbulenceMessage: RealmList<TurbulenceMapper> = turbulenceMessage
        private set
    open var terrain: String? = terrain
    open var movement: String? = movement
    open var scale: String? = scale

    fun setTurbulenceForecast(localizations: RealmList<TurbulenceMapper>) {
        turbulenceForecast = localizations
    }

    fun setTurbulenceMessage(localizations: RealmList<TurbulenceMapper>) {
        turbulenceMessage = localizations
    }

    /**
     * A string that matches none of the cases exactly, or is null, maps to OTHER, so an unknown
     * value is kept in storage but becomes OTHER here. Entries whose toLocalization returns null
     * are dropped.
     */
    open fun toTurbulence() = TimeWindow(
        id,
        startTime,
        endTime,
        validFrom,
        validTo,
        level,
        turbulenceForecast.mapNotNull { it.toLocalization() },
        turbulenceMessage.mapNotNull { it.toLocalization() },
        when (terrain) {
            "SEASHORE" -> TimeWindow.SourceType.SEASHORE
            "MOUNTAIN" -> TimeWindow.SourceType.MOUNTAIN
            "USUAL" -> TimeWindow.SourceType.USUAL
            else -> TimeWindow.SourceType.OTHER
        },
        when (movement) {
            "CLIMB" -> TimeWindow.FlightTimelineType.CLIMB
            "ECHELON" -> TimeWindow.FlightTimelineType.ECHELON
            "DESCEND" -> TimeWindow.FlightTimelineType.DESCEND
            else -> TimeWindow.FlightTimelineType.OTHER
        },
        when (scale) {
            "LOCAL" -> TimeWindow.DimensionType.LOCAL
            "ZONAL" -> TimeWindow.DimensionType.ZONAL
            else -> TimeWindow.DimensionType.OTHER
        }
    )

    // The fourth timeline argument keeps its default value
    override fun getTimeline() = Timeline(
        id,
        turbulenceMessage,
        ReportType.TURBULENCE.ordinal,
        min = (startTime ?: 0).toInt(),
        max = (startTime ?: 0).toInt(),
        level = level
    )

    companion object {
        // The zone strings are stored unchanged, and active keeps its default of false.
        fun fromZone(zone: FlightZone) = ZoneRecord().apply {
            id = zone.id
            startTime = zone.begin
            endTime = zone.end
            validFrom = zone.prognoseBegin
            validTo = zone.prognoseEnd
            level = zone.turbulence
            // Appends to the empty lists that ZoneRecord() creates, so each entry appears once on
            // a new record.
            turbulenceForecast.addAll(
                zone.turbulenceForecast.localizations
                    .map { TurbulenceMapper.fromEntry(it) })
            turbulenceMessage.addAll(
                zone.turbulenceMessage.localizations
                    .map { TurbulenceMapper.fromEntry(it) })
            terrain = zone.sourceType
            movement = zone.flightTimelineType
            scale = zone.dimensionType
        }
    }
}
