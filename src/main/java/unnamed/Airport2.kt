/*
 * A Realm object holding an airport's code, id, city and coordinates.
 */
package unnamed

import io.realm.RealmObject

open class Airport2(
    var code: String = "",
    var id: String = "",
    var city: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
) : RealmObject() {

    companion object
}
