/*
 * Realm-stored pair of visible and submitted flags, both false by default.
 */
package unnamed

open class DualFlags2(
    var isVisible: Boolean = false,
    var isSubmitted: Boolean = false
) : RealmObject()
