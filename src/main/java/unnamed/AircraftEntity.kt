package unnamed

open class AircraftEntity(
    manufacturer: String? = null, model: String? = null, size: String? = null, ptu: Boolean? = null
) : dpz(), AircraftInterface {
    override var manufacturer: String? = manufacturer
    override var model: String? = model
    override var size: String? = size
    override var ptu: Boolean? = ptu

    /**
     * Only the exact uppercase codes "L", "M" and "S" map to a size; null, lowercase or any other
     * value becomes OTHER.
     */
    fun toAircraft(): Aircraft = Aircraft(manufacturer, model, when (size) {
        "L" -> Aircraft.Size.L
        "M" -> Aircraft.Size.M
        "S" -> Aircraft.Size.S
        else -> Aircraft.Size.OTHER
    }, ptu)

    companion object {
        fun fromApi(api: FlightStatusApi.FlightStatusResponse.FlightStatus.Aircraft) =
            AircraftEntity(api.manufacturer, api.model, api.size, api.ptu)
    }
}
