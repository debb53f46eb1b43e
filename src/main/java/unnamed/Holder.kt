package unnamed

import io.realm.RealmObject

/**
 * Exposes a data value whose type is bounded by RealmObject.
 */
interface Holder<out T : RealmObject> {
    val data: T
}
