package unnamed

/**
 * One item of a sensor stream: a reading that can be stored (RealmConvertible) or a SensorError
 * telling that the sensor gave nothing.
 */
interface SensorReading
