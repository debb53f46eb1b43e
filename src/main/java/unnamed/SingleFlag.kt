/*
 * Realm-stored single visibility flag, false by default.
 */
package unnamed

    open class SingleFlag(
        open var isVisible: Boolean = false
    ) : RealmObject()
