/*
 * Realm-stored form of Sight that also exposes a timeline. fromApi builds one from an API
 * Sightseen, and toSight converts it back to the immutable Sight. timeline reports id, the
 * localizations, the SIGHT ordinal, min as periodEnd, max as severity and 0 as priority. The
 * constructor parameters other than id only seed the body properties of the same name, which every
 * accessor reads and writes.
 */
package unnamed

import io.realm.RealmObject
import io.realm.RealmList

open class MutableSight(
    var id: Int = 0,
    min: Int = 0,
    max: Int = 0,
    seen: Boolean = false,
    localizations: RealmList<TurbulenceMapper>? = null
) : RealmObject(), HasTimeline {

    fun replaceId(id: Int) {
        this.id = id
    }

    fun readId() = id

    fun replaceMinValue(min: Int) {
        this.min = min
    }

    fun readMinValue() = min

    fun replaceMaxValue(max: Int) {
        this.max = max
    }

    fun readMaxValue() = max

    fun replaceSeen(seen: Boolean) {
        this.seen = seen
    }

    fun readSeen() = seen

    fun replaceLocalizations(localizations: RealmList<TurbulenceMapper>?) {
        this.localizations = localizations
    }

    fun readLocalizations() = localizations

    var min: Int = min
    var max: Int = max
    var seen: Boolean = seen
    var localizations: RealmList<TurbulenceMapper>? = localizations

    /**
     * Localizations whose toLocalization returns null are dropped, and a null list becomes an
     * empty one.
     */
    open fun toSight() = Sight(
        id,
        min,
        max,
        seen,
        localizations?.mapNotNull { it.toLocalization() } ?: listOf()
    )

    // The fourth timeline argument keeps its default value
    override val timeline: Timeline?
        get() = Timeline(
            id,
            localizations ?: RealmList(),
            ReportType.SIGHT.ordinal,
            periodEnd = min,
            severity = max,
            priority = 0
        )

    companion object {
        // seen is never set from the API and stays false. An absent or empty API localization list
        // leaves localizations null, which timeline then replaces with a new empty RealmList.
        fun fromApi(api: FlightModels.FlightDetailsResponse.FlightDetails.Sightseen) = MutableSight().apply {
            id = api.id
            min = api.min
            max = api.max
            val apiLocalizations = api.localizations
            if (!apiLocalizations.isNullOrEmpty()) {
                localizations = RealmList()
                localizations?.addAll(
                    apiLocalizations.map {
                        TurbulenceMapper.fromEntry(it)
                    }
                )
            }
        }
    }
}
