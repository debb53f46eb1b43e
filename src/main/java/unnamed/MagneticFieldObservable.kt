/*
 * Streams raw, unrounded magnetometer axis values as MagneticData, subscribing on io and mapping
 * on computation. Without a magnetic field sensor it emits a no-sensor error reading every second
 * instead. observeCombined consumes this stream.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager
import rx.Observable
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun observeMagneticField(sensorManager: SensorManager, rxSensorManager: RxSensorManager) : Observable<out SensorReading> {

    return if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {

        rxSensorManager.observeSensor(Sensor.TYPE_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_NORMAL)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { event ->
                    MagneticData(event.values[0], event.values[1], event.values[2])
                }

    } else {
        Observable.interval(1, TimeUnit.SECONDS)
                .map { SensorDataError.noSensor() }
                .subscribeOn(Schedulers.computation())
    }
}
