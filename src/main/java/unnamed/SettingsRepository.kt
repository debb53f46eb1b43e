/*
 * Declares stored geofence settings: counters, a GeoPoint, airport entries and geofences.
 * Factory.create always returns a GeofenceSettingsStore bound to the given Realm.
 */
package unnamed

import io.realm.Realm

interface SettingsRepository {
    fun getCount(): Long
    fun getTotal(): Long
    fun getSetting(): GeoPoint?
    fun setEntries(entries: List<AirportModels.AirportsResponse.AirportItem>)
    fun getItems(): List<Geofence>
    fun setCount(value: Long)
    fun setTotal(value: Long)
    fun setEnabled(value: Boolean)
    fun setSetting(value: GeoPoint?)
    val isReady: Boolean

    companion object Factory {
        fun create(realm: Realm): GeofenceSettingsStore {
            return GeofenceSettingsStore(realm)
        }
    }
}
