/*
 * Realm-stored single toggle flag, false by default.
 */
package unnamed

open class SingleToggle (
    open var toggle: Boolean = false
) : RealmObject()
