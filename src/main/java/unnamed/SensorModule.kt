/*
 * Factory methods for the sensor stack. They get the SensorManager from a Context, wrap it in an
 * RxSensorManager, and create each reading stream by passing those managers to a stream function.
 * The data collector is assembled from eight such streams plus a RealmWrapper, but only when
 * sensor data collection is enabled.
 */
package unnamed

import android.content.Context
import android.hardware.SensorManager
import rx.Observable

class SensorModule {

    /**
     * The non-null as cast throws rather than returning null if the system hands back no sensor
     * service.
     */
    fun getSensorManager(context: Context): SensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    fun createGravityStream(sensorManager: SensorManager, rxSensorManager: RxSensorManager): Observable<out SensorReading> =
            createLinearAccelerationStream(sensorManager, rxSensorManager)

    fun createOrientationStream(sensorManager: SensorManager, rxSensorManager: RxSensorManager): Observable<out SensorReading> =
            observeMagneticField(sensorManager, rxSensorManager)

    fun createPressureStream(sensorManager: SensorManager, rxSensorManager: RxSensorManager): Observable<out SensorReading> =
            createAccelerometerStream(sensorManager, rxSensorManager)

    fun newRxSensorManager(sensorManager: SensorManager) = RxSensorManager(sensorManager)

    fun createAmbientStream(context: Context) = getAudioLevels(context)

    fun createSensorStream(
            sensorManager: SensorManager,
            rxSensorManager: RxSensorManager,
            realmWrapper: RealmWrapper
    ): Observable<out SensorReading> =
            observeCalibrated(sensorManager, rxSensorManager, realmWrapper)

    /**
     * Returns null when getComponent() reports collection disabled, so callers receive a nullable
     * SensorsDataCollector; in that case the streams passed in are simply not used.
     */
    fun createSensorDataSource(
            realmWrapper: RealmWrapper,
            gravityObservable: Observable<out SensorReading>,
            pressureObservable: Observable<out SensorReading>,
            gForceObservable: Observable<out SensorReading>,
            orientationObservable: Observable<out SensorReading>,
            magneticObservable: Observable<out SensorReading>,
            gyroscopeObservable: Observable<out SensorReading>,
            audioObservable: Observable<out SensorReading>,
            locationObservable: Observable<out SensorReading>
    ) = if (getComponent().isSensorDataCollectionEnabled()) {
        SensorsDataCollector(
                realmWrapper,
                gravityObservable,
                pressureObservable,
                gForceObservable,
                orientationObservable,
                magneticObservable,
                gyroscopeObservable,
                audioObservable,
                locationObservable
        )
    } else {
        null
    }

    fun createGForceStream(sensorManager: SensorManager, rxSensorManager: RxSensorManager): Observable<out SensorReading> =
            observeGyroscope(sensorManager, rxSensorManager)

    fun createMagneticStream(sensorManager: SensorManager, rxSensorManager: RxSensorManager): Observable<out SensorReading> =
            observePressure(sensorManager, rxSensorManager)


    fun createBarometerStream(context: Context): Observable<out SensorReading> =
            observe(context)
}
