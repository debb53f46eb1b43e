/*
 * Immutable sight whose key is "sight_" plus id, for example sight_42. data and toMutableSight
 * build a fresh MutableSight on each access, storing a null min or max as 0.
 */
package unnamed

import io.realm.RealmObject
import io.realm.RealmList

data class Sight(
    val id: Int,
    val min: Int?,
    val max: Int?,
    val seen: Boolean,
    val localizations: List<Localization>
) : Holder<RealmObject> {

    val key: String
        get() = "sight_" + id

    override val data: RealmObject get() = toMutableSight()

    fun toMutableSight() = MutableSight(
        id,
        min ?: 0,
        max ?: 0,
        seen,
        RealmList(*localizations.map { TurbulenceMapper.fromLocalization(it) }.toTypedArray())
    )
}
