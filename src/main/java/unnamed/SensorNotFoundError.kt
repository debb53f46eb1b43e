/*
 * Sensor error carrying a message; ofSensorNames joins the given names with commas, so a and b
 * give "No sensor(s) a, b".
 */
package unnamed

class SensorNotFoundError (
        val message: String?=null
) : SensorError {
    companion object {
        fun ofSensorNames(vararg sensorName: String) : SensorNotFoundError =
            SensorNotFoundError("No sensor(s) ${sensorName.joinToString()}")
    }
}
