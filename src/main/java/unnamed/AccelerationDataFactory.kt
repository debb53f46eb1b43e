package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager

import java.util.concurrent.TimeUnit

fun createAccelerationStream(sensorManager: SensorManager, rxSensorManager: RxSensorManager) : Observable<SensorData> {
    return when (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) {
        // Without an accelerometer, a NoSensorData is emitted every second, so consumers still
        // receive values.
        null -> Observable.interval(1, TimeUnit.SECONDS).f { SensorData.NoSensorData() }
        else -> rxSensorManager.observeSensor(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_NORMAL)
            .b(Schedulers.c())
            .a(Schedulers.computation())
            .f { event -> SensorData.Values(event.values[0], event.values[1], event.values[2]) }
    }
}
