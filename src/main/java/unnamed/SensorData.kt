/*
 * Accelerometer result: either no sensor present or three axis values.
 */
package unnamed

sealed class SensorData {
    class NoSensorData : SensorData()
    data class Values(val x: Float, val y: Float, val z: Float) : SensorData() {
        fun toArray() = floatArrayOf(x, y, z)
    }
}
