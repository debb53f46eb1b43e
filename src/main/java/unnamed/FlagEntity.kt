/*
 * Realm-persisted single boolean, true by default, reached through the interface's barometer
 * accessors and the value property that forwards to them.
 */
package unnamed

import io.realm.RealmObject

@FlightDataMarker
open class FlagEntity(
    flag: Boolean = true
) : RealmObject(), DebugRealmInterface {
    private var flag: Boolean = flag
    var value: Boolean
        get() = this.isUseBarometer()
        set(v) = setUseBarometer(v)

    override fun isUseBarometer(): Boolean = flag

    override fun setUseBarometer(newValue: Boolean) { flag = newValue }
}
