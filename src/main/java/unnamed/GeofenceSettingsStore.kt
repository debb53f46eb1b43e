/*
 * Keeps geofence settings in a Realm behind SettingsRepository: a count, a total, a point and an
 * enabled flag live on the CachedLocation row that findFirstOrNull returns, while the geofence
 * list lives in EditableLocation rows. Readers query outside any transaction and fall back to a
 * fixed default when no CachedLocation row exists. Every writer opens its own transaction and
 * reaches its row through findOrCreate.
 */
package unnamed

class GeofenceSettingsStore(private val realm: Realm) : SettingsRepository {
    /**
     * Returns 0 until a CachedLocation row exists, then that row's stored timestamp.
     */
    override fun getCount(): Long {
        var l:Long = 0
        val cl = realm.findFirstOrNull(CachedLocation::class.java)
        if(cl != null) {
            l = cl.currentTimestamp()
        }
        return l
    }

    override fun setCount(count: Long) {
        realm.executeTransaction(object: Realm.Transaction {
            override fun execute(realm: Realm) {
                val cl = realm.findOrCreate(CachedLocation::class.java)
                cl.updateTimestamp(count)
            }
        })
    }

    override fun getTotal(): Long {
        // Default returned when no CachedLocation row exists.
        var l:Long = 1800000
        val cl = realm.findFirstOrNull(CachedLocation::class.java)
        if(cl != null) {
            l = cl.currentTimeout()
        }
        return l
    }

    override fun setTotal(total: Long) {
        realm.executeTransaction(object: Realm.Transaction {
            override fun execute(realm: Realm) {
                val cl = realm.findOrCreate(CachedLocation::class.java)
                cl.updateTimeout(total)
            }
        })
    }

    /**
     * Null when there is no row or the row holds no coordinate.
     */
    override fun getSetting(): GeoPoint? {
        var gp: GeoPoint? = null
        val cl = realm.findFirstOrNull(CachedLocation::class.java)
        if(cl != null) {
            val coordinate = cl.currentLocation()
            if(coordinate != null) {
                gp = coordinate.toLocation()
            }
        }
        return gp
    }

    override fun setSetting(setting: GeoPoint?) {
        realm.executeTransaction(object: Realm.Transaction {
            override fun execute(realm: Realm) {
                val cl = realm.findOrCreate(CachedLocation::class.java)
                // A null setting is passed on as null; otherwise the point is turned into a
                // RealmCoordinate inside this same transaction.
                cl.updateLocation(setting?.let { RealmCoordinate.create(realm, it) })
            }
        })
    }

    /**
     * Converts every stored EditableLocation to a Geofence; the list is empty when none are
     * stored.
     */
    override fun getItems(): List<Geofence> {
        return realm.where(EditableLocation::class.java)
            .findAll()
            .map { it.toLocation() }
    }

    override fun setEntries(locations: List<AirportModels.AirportsResponse.AirportItem>) {
        realm.executeTransaction(object: Realm.Transaction {
            override fun execute(realm: Realm) {
                // Replaces all stored rows with one row per item; an empty list clears them.
                realm.where(EditableLocation::class.java).findAll().deleteAllFromRealm()
                locations.forEach { it ->
                    val setItem = EditableLocation().apply {
                        // The airport id becomes the row's name.
                        updateName(it.airportId)
                        updateLatitude(it.latitude)
                        updateLongitude(it.longitude)
                    }
                    realm.insert(setItem)
                }
            }
        })
    }

    override fun setEnabled(enabled: Boolean) {
        realm.executeTransaction(object: Realm.Transaction {
            override fun execute(realm: Realm) {
                val cl = realm.findOrCreate(CachedLocation::class.java)
                cl.updateEnabled(enabled)
            }
        })
    }

    /**
     * False until a CachedLocation row exists; after that, whatever its enabled check returns.
     */
    override val isReady: Boolean get() {
        var isReady: Boolean = false
        val cl = realm.findFirstOrNull(CachedLocation::class.java)
        if(cl != null) {
            isReady = cl.checkEnabled()
        }
        return isReady
    }
}
