package unnamed

import rx.Observable
import rx.Subscription
import rx.functions.Func8
import rx.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Saves a combined snapshot of eight sensor streams, at most one per second. throttleFirst keeps
 * the first snapshot in each one-second window and drops the rest.
 */
class SensorsDataCollector(private val realmWrapper: RealmWrapper,
                           private val gravityObservable: Observable<out SensorReading>,
                           private val pressureObservable: Observable<out SensorReading>,
                           private val gForceObservable: Observable<out SensorReading>,
                           private val orientationObservable: Observable<out SensorReading>,
                           private val magneticObservable: Observable<out SensorReading>,
                           private val gyroscopeObservable: Observable<out SensorReading>,
                           private val audioObservable: Observable<out SensorReading>,
                           private val locationObservable: Observable<out SensorReading>) {
    private val logger = AppLogger.loggerFor(javaClass)

    private var subscription: Subscription? = null

    fun start() {
        // True when the subscription is null or unsubscribed, so a running collector is not started
        // twice.
        if (subscription?.isUnsubscribed != false) {
            // combineLatest emits only after every stream has emitted at least once, so a sensor
            // that never reports blocks all saves. Each snapshot pairs the latest value from every
            // stream with the current time. The as? casts give null when a stream emits a
            // different SensorReading type.
            subscription = Observable.combineLatest(orientationObservable,
                    magneticObservable,
                    pressureObservable,
                    gravityObservable,
                    gyroscopeObservable,
                    gForceObservable,
                    audioObservable,
                    locationObservable,
                    Func8 { orientation: SensorReading, magnetic: SensorReading, pressure: SensorReading, gravity: SensorReading, gyroscope: SensorReading, gForce: SensorReading, audio: SensorReading, location: SensorReading ->
                        SensorCollectorData(Date(),
                                location as? LocationData,
                                orientation as? OrientationData,
                                gravity as? GravityData,
                                gForce as? GForceData,
                                audio as? Audio,
                                pressure as? FloatPair,
                                magnetic as? MagneticData,
                                gyroscope as? GyroscopeData)
                    })
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .flatMapWithRealm(realmWrapper) { dataService, data -> dataService.save(data) }
                    .subscribeOn(Schedulers.computation())
                    .subscribe({ }, { error -> logger.info("SensorsDataCollector stopped on error: $error") })

            logger.info("SensorsDataCollector started.")
        } else {
            logger.info("SensorsDataCollector already started.")
        }
    }

    fun stop() {
        // Same null-or-unsubscribed test as start, so stopping twice only logs.
        if (subscription?.isUnsubscribed != false) {
            logger.info("SensorsDataCollector unsubscribed or null.")
        } else {
            realmWrapper.unsubscribeWithLog(subscription)

            logger.info("SensorsDataCollector unsubscribed.")
        }
    }
}
