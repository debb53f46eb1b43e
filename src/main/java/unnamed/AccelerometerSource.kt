/*
 * Streams gravity-sensor readings as GravityData built from each event's first three values,
 * delivered on the computation scheduler. Without a gravity sensor it emits
 * SensorDataError.noSensor() every second instead.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import android.hardware.Sensor
import android.hardware.SensorManager

import java.util.concurrent.TimeUnit

fun createAccelerometerStream(sensorManager: SensorManager, rxSensorManager: RxSensorManager): Observable<out SensorReading> {
    return when (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)) {
        null -> Observable.interval(1, TimeUnit.SECONDS).map { SensorDataError.noSensor() }
        else -> rxSensorManager.observeSensor(Sensor.TYPE_GRAVITY, SensorManager.SENSOR_DELAY_NORMAL)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { event -> GravityData(event.values[0], event.values[1], event.values[2]) }
    }
}
