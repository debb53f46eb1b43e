/*
 * Three Realm-stored booleans; isFirst, isSecond and isThird alias isVisible, isButtonVisible and
 * canButtonBeVisible in that order, adding no storage.
 */
package unnamed

import io.realm.RealmObject

open class ToggleFlags(
    open var isVisible: Boolean = false,
    open var isButtonVisible: Boolean = false,
    open var canButtonBeVisible: Boolean = true
) : RealmObject() {

    open var isFirst: Boolean
        get() = this.isVisible
        set(value) {
            this.isVisible = value
        }

    open var isSecond: Boolean
        get() = this.isButtonVisible
        set(value) {
            this.isButtonVisible = value
        }

    /**
     * Unlike the other two, this flag defaults to true.
     */
    open var isThird: Boolean
        get() = this.canButtonBeVisible
        set(value) {
            this.canButtonBeVisible = value
        }
}
