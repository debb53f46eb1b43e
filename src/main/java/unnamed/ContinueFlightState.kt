/*
 * Realm-stored record of three Boolean flags, each false by default.
 */
package unnamed

open class ContinueFlightState (
    var visible: Boolean = false,
    var submitted: Boolean = false,
    var result: Boolean = false
) : RealmObject()
