/*
 * Stores a turbulence zone in Realm and implements HasTimeline. fromZone fills a record from an
 * API FlightZone, and toTurbulence rebuilds the TurbulenceZone. timeline reports the message
 * localizations with the TURBULENCE ordinal, startTime as periodEnd, endTime as severity and level
 * as priority. The two localization lists are non-null RealmLists, so callers append to them or
 * swap them rather than null-check.
 */
package unnamed

import io.realm.RealmObject
import io.realm.RealmList

/**
 * Realm-stored form of TurbulenceZone. terrain, movement and scale are kept as raw strings and turned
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
) : RealmObject(), HasTimeline {

    fun replaceId(id: Int) {
        this.id = id
    }

    fun readId(): Int {
        return id
    }

    fun replaceStartTime(startTime: Long?) {
        this.startTime = startTime
    }

    fun replaceEndTime(endTime: Long?) {
        this.endTime = endTime
    }

    fun replaceValidFrom(validFrom: Long?) {
        this.validFrom = validFrom
    }

    fun replaceValidTo(validTo: Long?) {
        this.validTo = validTo
    }

    fun readStartTime() = startTime

    fun readEndTime() = endTime

    fun readValidFrom() = validFrom

    fun readValidTo() = validTo

    fun replaceLevel(level: Int) {
        this.level = level
    }

    fun readLevel() = level

    /**
     * Both list readers return the stored RealmList itself, so changes made through them change
     * the record.
     */
    fun readTurbulenceForecast() = turbulenceForecast

    fun readTurbulenceMessage() = turbulenceMessage

    fun replaceTerrain(terrain: String?) {
        this.terrain = terrain
    }

    fun readTerrain() = terrain

    fun replaceMovement(movement: String?) {
        this.movement = movement
    }

    fun readMovement() = movement

    fun replaceScale(scale: String?) {
        this.scale = scale
    }

    fun readScale() = scale

    /**
     * Neither fromZone nor toTurbulence touches active; it keeps its constructor value, which is
     * false by default.
     */
    open var active: Boolean = active

    fun replaceActive(active: Boolean) {
        this.active = active
    }

    fun readActive() = active

    open var id: Int = id
    /**
     * timeline narrows these Longs with toInt, which keeps only the low 32 bits: null gives 0,
     * 1500 stays 1500, and 4294967297 becomes 1.
     */
    open var startTime: Long? = startTime
    open var endTime: Long? = endTime
    open var validFrom: Long? = validFrom
    open var validTo: Long? = validTo
    open var level: Int = level
    /**
     * Assignment from outside goes through setTurbulenceForecast and setTurbulenceMessage. The
     * empty RealmList defaults let fromZone call addAll with no null check.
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
     * Converted localizations that come back null are dropped. The string matches are exact and
     * case-sensitive: terrain "MOUNTAIN" gives MOUNTAIN, while "Mountain", null or any unlisted
     * value gives OTHER; movement and scale fall back the same way.
     */
    open fun toTurbulence() = TurbulenceZone(
        id,
        startTime,
        endTime,
        validFrom,
        validTo,
        level,
        turbulenceForecast.mapNotNull { it.toLocalization() },
        turbulenceMessage.mapNotNull { it.toLocalization() },
        when (terrain) {
            "SEASHORE" -> TurbulenceZone.SourceType.SEASHORE
            "MOUNTAIN" -> TurbulenceZone.SourceType.MOUNTAIN
            "USUAL" -> TurbulenceZone.SourceType.USUAL
            else -> TurbulenceZone.SourceType.OTHER
        },
        when (movement) {
            "CLIMB" -> TurbulenceZone.FlightTimelineType.CLIMB
            "ECHELON" -> TurbulenceZone.FlightTimelineType.ECHELON
            "DESCEND" -> TurbulenceZone.FlightTimelineType.DESCEND
            else -> TurbulenceZone.FlightTimelineType.OTHER
        },
        when (scale) {
            "LOCAL" -> TurbulenceZone.DimensionType.LOCAL
            "ZONAL" -> TurbulenceZone.DimensionType.ZONAL
            else -> TurbulenceZone.DimensionType.OTHER
        }
    )

    // The fourth timeline argument keeps its default value
    override val timeline: Timeline?
        get() = Timeline(
            id,
            turbulenceMessage,
            ReportType.TURBULENCE.ordinal,
            periodEnd = (startTime ?: 0).toInt(),
            severity = (endTime ?: 0).toInt(),
            priority = level
        )

    companion object {
        // Appends to the default empty lists; a null forecast or message, or null localizations
        // inside it, adds nothing. terrain, movement and scale are copied as raw strings, without
        // checking them against the enum names.
        fun fromZone(zone: FlightModels.FlightDetailsResponse.FlightDetails.FlightZone) = ZoneRecord().apply {
            id = zone.id
            startTime = zone.begin
            endTime = zone.end
            validFrom = zone.prognoseBegin
            validTo = zone.prognoseEnd
            level = zone.turbulence
            turbulenceForecast.addAll(
                zone.turbulenceForecast?.localizations.orEmpty()
                    .map { TurbulenceMapper.fromEntry(it) })
            turbulenceMessage.addAll(
                zone.turbulenceMessage?.localizations.orEmpty()
                    .map { TurbulenceMapper.fromEntry(it) })
            terrain = zone.sourceType
            movement = zone.flightTimelineType
            scale = zone.dimensionType
        }
    }
}
