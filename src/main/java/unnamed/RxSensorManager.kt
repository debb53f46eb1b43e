/*
 * Wraps sensor callbacks in an RxJava 1 Observable.create emitter, so each subscriber gets its own
 * listener and its own registration.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import rx.Emitter
import rx.Observable

/**
 * Android's SensorManager as a stream: observeSensor registers a listener for the default sensor
 * of a type on subscription and unregisters it on unsubscription.
 */
class RxSensorManager(private val sensorManager: SensorManager) {

    /**
     * Emits every SensorEvent of the default sensor of sensorType at the given delay
     * (SensorManager.SENSOR_DELAY_*). Fails with SensorNotAvailableException when the device has
     * no such sensor.
     */
    fun observeSensor(sensorType: Int, samplingPeriodUs: Int): Observable<SensorEvent> =
            Observable.create({ emitter ->
                val sensor: Sensor? = sensorManager.getDefaultSensor(sensorType)
                if (sensor == null) {
                    // The error ends the stream at once, before any listener is registered.
                    emitter.onError(SensorNotAvailableException(sensorType))
                } else {
                    val listener = object : SensorEventListener {
                        override fun onSensorChanged(event: SensorEvent) {
                            // Android may reuse the event object for later readings, so a
                            // subscriber that keeps values must copy them. With LATEST
                            // backpressure, a slow subscriber sees only the newest pending event.
                            emitter.onNext(event)
                        }

                        // Accuracy changes are dropped, so only readings reach subscribers.
                        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
                    }
                    sensorManager.registerListener(listener, sensor, samplingPeriodUs)
                    // The cancellation runs on unsubscribe, so the listener lives exactly as long
                    // as the subscription.
                    emitter.setCancellation { sensorManager.unregisterListener(listener, sensor) }
                }
            }, Emitter.BackpressureMode.LATEST)

    class SensorNotAvailableException(sensorType: Int) : RuntimeException("No sensor of type $sensorType")
}
