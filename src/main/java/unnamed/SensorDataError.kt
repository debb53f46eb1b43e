/*
 * An error item with an optional message; noSensor builds the one used when a sensor is absent.
 */
package unnamed

/**
 * Emitted in place of a reading when a sensor is missing or its data can't be used.
 */
class SensorDataError(val message: String? = null) : SensorError {

    override fun toString() = "SensorDataError($message)"

    companion object {
        fun noSensor() = SensorDataError("No sensor")
    }
}
