/*
 * Realm-stored involvement ordinal, defaulting to ANXIOUS's; involvement reads and writes
 * passengerKind directly.
 */
package unnamed

import io.realm.RealmObject

@FlightDataMarker
open class InvolvementState(
    open var passengerKind: Int = InvolvementSource.Involvement.getDefault().ordinal
) : RealmObject() {

    var involvement: Int
        get() = passengerKind
        set(value) {
            passengerKind = value
        }
}
