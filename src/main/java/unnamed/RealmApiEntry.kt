/*
 * Persists a FlightNumberModels.FlightNumberRequest as a Realm object. create copies the request's
 * four fields into a new managed row, so it must run inside a write transaction because Realm's
 * createObject needs one. toEntry rebuilds the request from those fields.
 */
package unnamed

import io.realm.Realm
import io.realm.RealmObject

/** Realm copy of a [FlightNumberModels.FlightNumberRequest]. */
open class RealmApiEntry(
    title: String? = null,
    timestamp: Long? = null,
    code: Int? = null,
    summary: String? = null
) : RealmObject() {

    var title: String? = title
    var timestamp: Long? = timestamp
    var code: Int? = code
    var summary: String? = summary

    /**
     * Returns null as soon as any of the four stored fields is null, so a partly filled row yields
     * no request.
     */
    fun toEntry(): FlightNumberModels.FlightNumberRequest? {
        return FlightNumberModels.FlightNumberRequest(
            flightNumber = title ?: return null,
            flightDate = timestamp ?: return null,
            timeZone = code ?: return null,
            language = summary ?: return null
        )
    }

    companion object {
        fun create(realm: Realm, api: FlightNumberModels.FlightNumberRequest): RealmApiEntry =
            realm.createObject(RealmApiEntry::class.java)
                .apply {
                    title = api.flightNumber
                    timestamp = api.flightDate
                    code = api.timeZone
                    summary = api.language
                }
    }
}
