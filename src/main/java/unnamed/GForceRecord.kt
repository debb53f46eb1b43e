/*
 * Realm model holding one nullable G-force value, null by default.
 */
package unnamed

import io.realm.RealmObject

open class GForceRecord(value: Float? = null): RealmObject() {
    open var value: Float? = null

    init {
        this.value = value
    }
}
