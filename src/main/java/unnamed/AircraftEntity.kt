/*
 * Persists aircraft data from the flight-status API in Realm and converts it to the domain
 * Aircraft, keeping size as a raw string until conversion.
 */
package unnamed

import io.realm.RealmObject

open class AircraftEntity(
    manufacturer: String? = null, model: String? = null, size: String? = null, ptu: Boolean? = null
) : RealmObject() {
    open var manufacturer: String? = manufacturer
    open var model: String? = model
    open var size: String? = size
    open var ptu: Boolean? = ptu

    /**
     * Any size code other than "L", "M" or "S", null included, maps to OTHER.
     */
    fun toAircraft(): Aircraft = Aircraft(manufacturer, model, when (size) {
        "L" -> Aircraft.AircraftSize.L
        "M" -> Aircraft.AircraftSize.M
        "S" -> Aircraft.AircraftSize.S
        else -> Aircraft.AircraftSize.OTHER
    }, ptu)

    companion object {
        fun fromApi(api: FlightStatusApi.FlightStatusResponse.FlightStatus.Aircraft) =
            AircraftEntity(api.manufacturer, api.model, api.size, api.ptu)
    }
}
