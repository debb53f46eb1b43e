/*
 * Realm row describing one turbulence report: report, start, end, last-seen and expiry times, an
 * altitude range, min and max g, duration, a count, several Boolean flags, message strings and an
 * optional linked RealmApiEntry.
 */
package unnamed

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class RealmTurbulenceReport(
    reportedAt: Date? = null,
    flagged: Boolean = false,
    turbulenceMessages: RealmList<RealmString> = RealmList(),
    startedAt: Date? = null,
    altitudeFrom: Int? = null,
    altitudeTo: Int? = null,
    notified: Boolean = true,
    verified: Boolean = false,
    endedAt: Date? = null,
    minG: Float? = null,
    maxG: Float? = null,
    durationSeconds: Int = 0,
    lastSeenAt: Date? = null,
    count: Int = 0,
    synced: Boolean = false,
    expiresAt: Date? = null,
    apiEntry: RealmApiEntry? = null
) : RealmObject() {
    var reportedAt: Date? = reportedAt
    var flagged: Boolean = flagged
    /**
     * Defaults to an empty RealmList, never null.
     */
    var turbulenceMessages: RealmList<RealmString> = turbulenceMessages
    var startedAt: Date? = startedAt
    var altitudeFrom: Int? = altitudeFrom
    var altitudeTo: Int? = altitudeTo
    /**
     * Defaults to true, while flagged, verified and synced default to false.
     */
    var notified: Boolean = notified
    var verified: Boolean = verified
    var endedAt: Date? = endedAt
    var minG: Float? = minG
    var maxG: Float? = maxG
    var durationSeconds: Int = durationSeconds
    var lastSeenAt: Date? = lastSeenAt
    var count: Int = count
    var synced: Boolean = synced
    var expiresAt: Date? = expiresAt
    /**
     * Null when no flight request is attached.
     */
    var apiEntry: RealmApiEntry? = apiEntry
}
