/*
 * Streams gyroscope events as GyroscopeData, with each axis passed through roundThreeDecimals,
 * subscribing on the io scheduler and mapping on the computation scheduler.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager
import rx.Observable
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun observeGyroscope(sensorManager: SensorManager, rxSensorManager: RxSensorManager): Observable<out SensorReading> {


    return if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {

        rxSensorManager.observeSensor(Sensor.TYPE_GYROSCOPE, SensorManager.SENSOR_DELAY_NORMAL)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { event ->
                    GyroscopeData(roundThreeDecimals(event.values[0]),
                            roundThreeDecimals(event.values[1]),
                            roundThreeDecimals(event.values[2]))
                }
    } else {
        // Without a gyroscope the stream never completes; instead it emits a
        // SensorDataError.noSensor() reading every second, so subscribers still receive values.
        Observable.interval(1, TimeUnit.SECONDS)
                .map { SensorDataError.noSensor() }
    }
}
