/*
 * Holds a named point as a Realm object that can be edited and turned into a Geofence. The name is
 * stored in the id field, so updateName and currentName go through setId and getId, and toLocation
 * passes it on as the Geofence id.
 */
package unnamed

import io.realm.RealmObject

open class EditableLocation(
    name: String? = null,
    latitude: Double? = null,
    longitude: Double? = null
) : RealmObject(), GeofenceRealmProxyInterface {

    private var id: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null

    open fun updateName(name: String?) {
        setId(name)
    }

    open fun currentName(): String? = getId()

    open fun updateLatitude(value: Double?) {
        setLatitude(value)
    }

    open fun currentLatitude(): Double? = getLatitude()

    open fun updateLongitude(value: Double?) {
        setLongitude(value)
    }

    open fun currentLongitude(): Double? = getLongitude()

    fun toLocation() = Geofence(
        id = currentName(),
        longitude = currentLongitude(),
        latitude = currentLatitude()
    )

    override fun setId(name: String?) {
        this.id = name
    }

    override fun setLatitude(latitude: Double?) {
        this.latitude = latitude
    }

    override fun setLongitude(longitude: Double?) {
        this.longitude = longitude
    }

    override fun getId(): String? = id

    override fun getLatitude(): Double? = latitude

    override fun getLongitude(): Double? = longitude


    /**
     * Placed after the field declarations so the constructor arguments are not overwritten by
     * their null initializers.
     */
    init {
        setId(name)
        setLatitude(latitude)
        setLongitude(longitude)
    }
}
