/*
 * Two Realm-stored booleans, both false by default; isFirst and isSecond alias isVisible and
 * isSubmitted, adding no storage.
 */
package unnamed

import io.realm.RealmObject

open class PairFlags2(
    open var isVisible: Boolean = false,
    open var isSubmitted: Boolean = false
) : RealmObject() {

    open var isFirst: Boolean
        get() = this.isVisible
        set(value) {
            this.isVisible = value
        }

    open var isSecond: Boolean
        get() = this.isSubmitted
        set(value) {
            this.isSubmitted = value
        }

}
