package unnamed

/**
 * A sensor stream item that carries no value: the sensor is missing or failed.
 */
interface SensorError : SensorReading
