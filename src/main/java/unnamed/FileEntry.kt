/*
 * Realm-stored path and integer position; path2 and index are aliases that read and write those
 * same two fields, adding no storage.
 */
package unnamed

import io.realm.RealmObject

@FlightDataMarker
open class FileEntry(
    open var path: String = "",
    open var currentTimePosition: Int = 0
) : RealmObject() {

    companion object

    open var path2: String
        get() = this.path
        set(value) {
            this.path = value
        }

    open var index: Int
        get() = this.currentTimePosition
        set(value) {
            this.currentTimePosition = value
        }
}
