package unnamed

import io.reactivex.Observable
import unnamed.Disposable
import io.reactivex.functions.Function8
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Saves a combined snapshot of eight sensor streams, at most one per second. throttleFirst keeps
 * the first snapshot in each one-second window and drops the rest.
 */
class SensorsDataCollector(private val realmWrapper: RealmWrapper,
                           private val gravityObservable: Observable<out SensorData>,
                           private val pressureObservable: Observable<out SensorData>,
                           private val gForceObservable: Observable<out SensorData>,
                           private val orientationObservable: Observable<out SensorData>,
                           private val magneticObservable: Observable<out SensorData>,
                           private val gyroscopeObservable: Observable<out SensorData>,
                           private val audioObservable: Observable<out SensorData>,
                           private val locationObservable: Observable<out SensorData>) {
    private val logger = AppLogger.loggerFor(javaClass)

    private var subscription: Disposable? = null

    fun start() {
        // True when the subscription is null or disposed, so a running collector is not started
        // twice.
        if (subscription?.isDisposed != false) {
            // combineLatest emits only after every stream has emitted at least once, so a sensor
            // that never reports blocks all saves. Each snapshot pairs the latest value from every
            // stream with the current time. The as? casts give null when a stream emits a
            // different SensorData type.
            subscription = Observable.combineLatest(orientationObservable,
                    magneticObservable,
                    pressureObservable,
                    gravityObservable,
                    gyroscopeObservable,
                    gForceObservable,
                    audioObservable,
                    locationObservable,
                    Function8 { orientation: SensorData, magnetic: SensorData, pressure: SensorData, gravity: SensorData, gyroscope: SensorData, gForce: SensorData, audio: SensorData, location: SensorData ->
                        SensorCollectorData(Date(),
                                location as? LocationData,
                                orientation as? OrientationData,
                                gravity as? GravityData,
                                gForce as? GForceData,
                                audio as? AudioLevel,
                                pressure as? FloatPair,
                                magnetic as? MagneticData,
                                gyroscope as? GyroscopeData)
                    })
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .flatMapWithRealm(realmWrapper) { dataService, data -> dataService.save(data) }
                    .subscribeOn(Schedulers.computation())
                    .subscribe()

            logger.info("SensorsDataCollector started.")
        } else {
            logger.info("SensorsDataCollector already started.")
        }
    }

    fun stop() {
        // Same null-or-disposed test as start, so stopping twice only logs.
        if (subscription?.isDisposed != false) {
            logger.info("SensorsDataCollector unsubscribed or null.")
        } else {
            realmWrapper.unsubscribeWithLog(subscription)

            logger.info("SensorsDataCollector unsubscribed.")
        }
    }
}
