/*
 * Airport record: name, code, city, an Android Location, and nullable time zone, terminal, gate
 * and baggage.
 */
package unnamed

import android.location.Location

data class Airport(
    val name: String,
    val code: String,
    val city: String,
    val location: Location,
    val timeZone: Double?,
    val terminal: String?,
    val gateNumber: String?,
    val baggage: String?
)
