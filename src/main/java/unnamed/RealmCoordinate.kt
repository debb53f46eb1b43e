/*
 * Stores a latitude and longitude pair as a Realm object and converts it to and from GeoPoint. The
 * update and current methods forward to the proxy interface setters and getters, and both
 * coordinates default to 0.0.
 */
package unnamed

import io.realm.RealmObject

@FlightDataMarker
open class RealmCoordinate(
    latitude: Double = 0.0,
    longitude: Double = 0.0
) : RealmObject(), GeofencingLocationRealmProxyInterface {

    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    open fun updateLatitude(value: Double) {
        setLatitude(value)
    }

    open fun currentLatitude(): Double = getLatitude()

    open fun updateLongitude(value: Double) {
        setLongitude(value)
    }

    open fun currentLongitude(): Double = getLongitude()

    fun toLocation() = GeoPoint(
        latitude = currentLatitude(),
        longitude = currentLongitude()
    )

    override fun setLatitude(latitude: Double) {
        this.latitude = latitude
    }

    override fun getLatitude(): Double {
        return latitude
    }

    override fun setLongitude(longitude: Double) {
        this.longitude = longitude
    }

    override fun getLongitude(): Double {
        return longitude
    }


    /**
     * Comes after the field initializers, so the constructor values are the ones kept.
     */
    init {
        setLatitude(latitude)
        setLongitude(longitude)
    }

    public companion object {
        /**
         * Takes the object that realm.a returns for this class and writes the point's coordinates
         * into it through the update methods.
         */
        fun create(realm: Realm, location: GeoPoint): RealmCoordinate = realm.a(RealmCoordinate::class.java).apply {
            updateLatitude(location.latitude)
            updateLongitude(location.longitude)
        }
    }
}
