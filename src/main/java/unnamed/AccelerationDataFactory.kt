/*
 * Builds an accelerometer stream: when the device has an accelerometer, each event's first three
 * values become SensorData.Values. Otherwise NoSensorData is emitted once per second.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import android.hardware.Sensor
import android.hardware.SensorManager

import java.util.concurrent.TimeUnit

fun createAccelerationStream(sensorManager: SensorManager, rxSensorManager: RxSensorManager) : Observable<SensorData> {
    return when (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) {
        // The one-second interval keeps subscribers receiving an explicit no-sensor signal instead
        // of a silent stream.
        null -> Observable.interval(1, TimeUnit.SECONDS).map { SensorData.NoSensorData() }
        else -> rxSensorManager.observeSensor(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_NORMAL)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { event -> SensorData.Values(event.values[0], event.values[1], event.values[2]) }
    }
}
