/*
 * Realm model for a gravity reading; all three axes are nullable and null unless passed in.
 */
package unnamed

import io.realm.RealmObject

open class GravityRecord(x: Float? = null, y: Float? = null, z: Float? = null): RealmObject() {
    open var x: Float? = null
    open var y: Float? = null
    open var z: Float? = null

    init {
        this.x = x
        this.y = y
        this.z = z
    }
}
