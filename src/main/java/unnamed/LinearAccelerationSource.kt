package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager

import java.util.concurrent.TimeUnit

fun createLinearAccelerationStream(sensorManager: SensorManager, rxSensorManager: RxSensorManager) : Observable<out SensorReading> {
    val hasLinear = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) != null
    val hasGravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null
    // If either sensor is missing, an error naming which sensors exist is emitted every second.
    return when {
        hasLinear && hasGravity -> Observable.a(
            rxSensorManager.observeSensor(Sensor.TYPE_LINEAR_ACCELERATION, SensorManager.SENSOR_DELAY_NORMAL)
                .b(Schedulers.c())
                .a(Schedulers.computation()),
            rxSensorManager.observeSensor(Sensor.TYPE_GRAVITY, SensorManager.SENSOR_DELAY_NORMAL)
                .b(Schedulers.c())
                .a(Schedulers.computation()),
            { accel, gravity ->
                val accelMag = magnitude(listOf(accel.values[0], accel.values[1], accel.values[2]).toFloatArray())
                // The two magnitudes are summed and divided by standard gravity, 9.80665. At rest,
                // 0 + 9.80665 gives 1.0.
                val gravityMag = magnitude(listOf(gravity.values[0], gravity.values[1], gravity.values[2]).toFloatArray())
                (accelMag + gravityMag) / 9.80665f
            })
                .f { v -> GForceData(v) }
        else -> Observable.interval(1, TimeUnit.SECONDS).f { SensorNotFoundError.ofSensorNames("LinearAcceleration = $hasLinear${" Gravity = $hasGravity"}") }
    }
}
