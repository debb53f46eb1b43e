/*
 * Realm-stored visible and submitted flags, both false by default.
 */
package unnamed

open class PairFlags(
    var visible: Boolean = false,
    var submitted: Boolean = false
) : RealmObject()
