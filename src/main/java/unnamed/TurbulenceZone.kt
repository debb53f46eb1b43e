/*
 * Holds one turbulence zone as immutable values and turns it into a Realm record when asked. The
 * constructor copies its eleven arguments and works out a duration from them. Each read of data
 * calls build, which creates a new ZoneRecord. build maps both Localization lists through
 * TurbulenceMapper into RealmLists and stores the three nested enums by name. equals, hashCode and
 * toString all use the eleven constructor inputs and leave out the derived duration.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject

@Suppress("MemberVisibilityCanBePrivate")
class TurbulenceZone: Holder<RealmObject> {
    val zoneId: Int
    /**
     * duration is non-null only when begin and end are both non-null, and is then end - begin; for
     * example begin 1000 and end 4000 give 3000. The order of the two is not checked, so end 1000
     * and begin 4000 give -3000.
     */
    val begin: Long?
    val end: Long?
    val prognosedBegin: Long?
    val prognosedEnd: Long?
    val duration: Long?
    val turbulence: Int
    val turbulenceForecast: List<Localization>
    val turbulenceMessage: List<Localization>
    val sourceType: SourceType
    val flightTimelineType: FlightTimelineType
    val dimensionType: DimensionType

    constructor(zoneId: Int,
                begin: Long?,
                end: Long?,
                prognosedBegin: Long?,
                prognosedEnd: Long?,
                turbulence: Int,
                turbulenceForecast: List<Localization>,
                turbulenceMessage: List<Localization>,
                sourceType: SourceType,
                flightTimelineType: FlightTimelineType,
                dimensionType: DimensionType) {

        this.zoneId = zoneId
        this.begin = begin
        this.end = end
        this.prognosedBegin = prognosedBegin
        this.prognosedEnd = prognosedEnd

        // если есть информация о начале и окончании, то дополнительно считаем интервал
        this.duration = if (begin != null && end != null) end - begin else null

        this.turbulence = turbulence
        this.turbulenceForecast = turbulenceForecast
        this.turbulenceMessage = turbulenceMessage
        this.sourceType = sourceType
        this.flightTimelineType = flightTimelineType
        this.dimensionType = dimensionType
    }

    /**
     * @return Основной класс модели реалма
     */
    override val data: RealmObject get() = build()

    /**
     * Построение рельма
     * @return модель "зоны" турбулентности для Реалма
     */
    fun build() = run {
        // Each Localization is converted in list order, and the array is spread as varargs into
        // the RealmList constructor. An empty list gives an empty RealmList.
        val f = RealmList(*turbulenceForecast.map { TurbulenceMapper.fromLocalization(it) }.toTypedArray())
        val m = RealmList(*turbulenceMessage.map { TurbulenceMapper.fromLocalization(it) }.toTypedArray())
        // The enums are written by constant name, for example MOUNTAIN becomes "MOUNTAIN", so
        // renaming a constant changes the stored text.
        val s = sourceType.name
        val t = flightTimelineType.name
        val d = dimensionType.name
        ZoneRecord(zoneId, begin, end, prognosedBegin, prognosedEnd, turbulence, f, m, s, t, d)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // duration is not compared because it follows from begin and end, which are compared.
            // The lists use List equality, which compares elements pairwise in order.
            other is TurbulenceZone ->
                when {
                    this.zoneId != other.zoneId -> false
                    this.begin != other.begin -> false
                    this.end != other.end -> false
                    this.prognosedBegin != other.prognosedBegin -> false
                    this.prognosedEnd != other.prognosedEnd -> false
                    this.turbulence != other.turbulence -> false
                    this.turbulenceForecast != other.turbulenceForecast -> false
                    this.turbulenceMessage != other.turbulenceMessage -> false
                    this.sourceType != other.sourceType -> false
                    this.flightTimelineType != other.flightTimelineType -> false
                    this.dimensionType != other.dimensionType -> false
                    else -> true
                }
            else -> false
        }
    }

    /**
     * Uses the same fields as equals, so equal zones get equal hashes. Each step multiplies by 31
     * before adding the next field, and a null Long adds 0.
     */
    override fun hashCode(): Int {
        var result = zoneId.hashCode()
        result = 31 * result + (begin?.hashCode() ?: 0)
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + (prognosedBegin?.hashCode() ?: 0)
        result = 31 * result + (prognosedEnd?.hashCode() ?: 0)
        // An Int's hash is its own value, so turbulence is added directly.
        result = 31 * result + turbulence
        result = 31 * result + turbulenceForecast.hashCode()
        result = 31 * result + turbulenceMessage.hashCode()
        result = 31 * result + sourceType.hashCode()
        result = 31 * result + flightTimelineType.hashCode()
        result = 31 * result + dimensionType.hashCode()
        return result
    }

    /**
     * Prints every field except duration, in the same order as equals compares them.
     */
    override fun toString() =
            "Zone(id=$zoneId" +
                ", begin=$begin" +
                ", end=$end" +
                ", prognosedBegin=$prognosedBegin" +
                ", prognosedEnd=$prognosedEnd" +
                ", turbulence=$turbulence" +
                ", turbulenceForecast=$turbulenceForecast" +
                ", turbulenceMessage=$turbulenceMessage" +
                ", sourceType=$sourceType" +
                ", flightTimelineType=$flightTimelineType" +
                ", dimensionType=$dimensionType)"


    /**
     * Вид местности
     * USUAL - обычный
     * MOUNTAIN - горный
     * SEASHORE - береговой
     */
    enum class SourceType {
        USUAL,
        MOUNTAIN,
        SEASHORE,
        /**
         * Because build stores the constant name, reordering these values does not change stored
         * records, but renaming them does.
         */
        OTHER
    }

    /**
     * Тип изменения эшелона
     * CLIMB - при наборе высоты
     * ECHELON - на эшелоне
     * DESCEND - при снижении
     */
    enum class FlightTimelineType {
        CLIMB,
        ECHELON,
        DESCEND,
        OTHER
    }

    /**
     * Протяженность зоны турбулентности
     * LOCAL - локальная
     * ZONAL - продолжительная
     */
    enum class DimensionType {
        LOCAL,
        ZONAL,
        OTHER
    }
}
