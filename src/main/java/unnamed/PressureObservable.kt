/*
 * Streams barometer readings as a FloatPair of pressure divided by ten and the altitude relative
 * to standard sea-level pressure. For example, 1013.25 gives 101.325 and altitude 0. The sensor
 * lookup is logged when a logger is given. Without a barometer it emits a no-sensor error each
 * second.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager
import rx.Observable
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun observePressure(sensorManager: SensorManager, rxSensorManager: RxSensorManager, logger: org.slf4j.Logger? = null): Observable<out SensorReading> {

    val pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)

    logger?.info("Sensor.TYPE_PRESSURE = $pressureSensor")

    return if (pressureSensor != null) {

        rxSensorManager.observeSensor(Sensor.TYPE_PRESSURE, SensorManager.SENSOR_DELAY_NORMAL)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map { event ->

                    FloatPair(event.values[0] / 10.0f,
                            SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, event.values[0]))
                }
    } else {

        Observable.interval(1, TimeUnit.SECONDS)
                .map { SensorDataError.noSensor() }
    }
}
