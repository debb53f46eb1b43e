/*
 * Identifier and coordinates of a geofence, each of which may be null.
 */
package unnamed

data class Geofence(
    val id: String?,
    val latitude: Double?,
    val longitude: Double?
)
