package unnamed

/**
 * Only id is a constructor property; min, max, seen and localizations are plain parameters that
 * set the vars declared further down.
 */
open class MutableSight(
    var id: Int = 0,
    min: Int = 0,
    max: Int = 0,
    seen: Boolean = false,
    localizations: RealmList<TurbulenceMapper>? = null
) : RealmObject(), HasTimeline, RealmSightInterface {

    override fun replaceId(id: Int) {
        this.id = id
    }

    override fun readId() = id

    override fun replaceMinValue(min: Int) {
        this.min = min
    }

    override fun readMinValue() = min

    override fun replaceMaxValue(max: Int) {
        this.max = max
    }

    override fun readMaxValue() = max

    override fun replaceSeen(seen: Boolean) {
        this.seen = seen
    }

    override fun readSeen() = seen

    fun replaceLocalizations(localizations: RealmList<TurbulenceMapper>?) {
        this.localizations = localizations
    }

    override fun readLocalizations() = localizations

    var min: Int = min
    var max: Int = max
    var seen: Boolean = seen
    var localizations: RealmList<TurbulenceMapper>? = localizations

    /**
     * Null localizations become an empty list, and entries whose toLocalization returns null are
     * dropped.
     */
    open fun toSight() = Sight(
        id,
        min,
        max,
        seen,
        localizations?.mapNotNull { it.toLocalization() } ?: listOf()
    )

    // The fourth timeline argument keeps its default value
    override fun getTimeline() = Timeline(
        id,
        localizations ?: RealmList(),
        ReportType.SIGHT.ordinal,
        min = min,
        max = max,
        level = 0
    )

    companion object {
        // seen is not set from the API, so it stays false. localizations stays null when the API
        // list is empty.
        fun fromApi(api: FlightSight) = MutableSight().apply {
            id = api.id
            min = api.min
            max = api.max
            if (api.localizations.isNotEmpty()) {
                localizations = RealmList()
                localizations?.addAll(
                    api.localizations.map {
                        TurbulenceMapper.fromEntry(it)
                    }
                )
            }
        }
    }
}
