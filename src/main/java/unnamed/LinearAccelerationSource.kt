/*
 * Produces a g-force stream from the linear-acceleration and gravity sensors. The newest event of
 * each is paired, and the magnitude of each event's first three values is taken. The two are
 * added, divided by standard gravity and wrapped in GForceData. Lacking either sensor, it emits
 * every second a SensorNotFoundError stating which sensors exist.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import android.hardware.Sensor
import android.hardware.SensorManager

import java.util.concurrent.TimeUnit

fun createLinearAccelerationStream(sensorManager: SensorManager, rxSensorManager: RxSensorManager) : Observable<out SensorReading> {
    val hasLinear = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) != null
    val hasGravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null
    return when {
        // A new event from either sensor is combined with the other's latest event, so output
        // starts only after both have emitted once.
        hasLinear && hasGravity -> Observable.combineLatest(
            rxSensorManager.observeSensor(Sensor.TYPE_LINEAR_ACCELERATION, SensorManager.SENSOR_DELAY_NORMAL)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation()),
            rxSensorManager.observeSensor(Sensor.TYPE_GRAVITY, SensorManager.SENSOR_DELAY_NORMAL)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation()),
            { accel, gravity ->
                val accelMag = magnitude(*listOf(accel.values[0], accel.values[1], accel.values[2]).toFloatArray())
                // If magnitude gives 0 for acceleration and 9.80665 for gravity, the result is
                // 1.0; 4.903325 and 9.80665 give 1.5.
                val gravityMag = magnitude(*listOf(gravity.values[0], gravity.values[1], gravity.values[2]).toFloatArray())
                (accelMag + gravityMag) / 9.80665f
            })
                .map { v -> GForceData(v) }
        else -> Observable.interval(1, TimeUnit.SECONDS).map { SensorNotFoundError.ofSensorNames("LinearAcceleration = $hasLinear${" Gravity = $hasGravity"}") }
    }
}
