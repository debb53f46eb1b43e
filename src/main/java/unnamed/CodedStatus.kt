/*
 * Realm record pairing a message code with a priority, defaulting to the default involvement
 * value.
 */
package unnamed

import io.realm.RealmObject

@FlightDataMarker
open class CodedStatus(
    open var messageCode: String = "",
    open var priority: Int = Message.Involvement.default.value
) : RealmObject()
