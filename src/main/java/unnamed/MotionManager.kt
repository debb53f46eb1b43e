/*
 * Records combined motion data. Whenever any source emits, the latest orientation, pressure,
 * g-force and gravity readings are merged into one Data record. Each record updates the forecast
 * cache, and at most one per second is saved to realm. onStopped clears the cache fields that
 * createJob sets, so they hold values only while the job runs.
 */
package unnamed

import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class MotionManager(
    realmWrapper: RealmWrapper,
    private val gravityObservable: Observable<out SensorReading>,
    private val pressureObservable: Observable<out SensorReading>,
    private val gForceObservable: Observable<out SensorReading>,
    private val orientationObservable: Observable<out SensorReading>,
) : BaseManager(realmWrapper) {

    override val name: String get() = "motion"

    private val logger = loggerFor(javaClass)

    /**
     * Each field is null when its source's latest reading is not of the expected type.
     */
    private data class Data(val pitch: Float?, val roll: Float?, val yaw: Float?, val turbulence: Float?, val pressure: Float?, val altitude: Float?, val gravityY: Float?)

    override fun createJob(): Subscription {
        // combine some sources
        return Observable.combineLatest(orientationObservable, pressureObservable, gForceObservable, gravityObservable, { orientationAny, pressureAny, gForceAny, gravityAny ->
            val orientation = orientationAny as? OrientationData
            val pressure = pressureAny as? FloatPair
            val gForce = gForceAny as? GForceData
            val gravity = gravityAny as? GravityData

            // Orientation x, y and z become pitch, roll and yaw. The pressure pair supplies
            // pressure and altitude, and gravity y is negated, so 9.8 becomes -9.8.
            Data(orientation?.x, orientation?.y, orientation?.z, gForce?.value, pressure?.first, pressure?.second, gravity?.let { -it.y })
        })
            // notify the cache
            .doOnNext { data ->
                ForecastCache.updatedAt = Date()
                // The cache is written for every combined record, before the one-second throttle
                // is applied.
                ForecastCache.lowValue = data.pitch
                ForecastCache.highValue = data.roll
            }
            // throttle the data
            .throttleLast(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            // save to realm
            .flatMapWithRealm(realmWrapper) { instance, dataAny ->
                val data = dataAny as Data
                instance.stageStore.saveMotion(data.pitch, data.roll, data.yaw, data.turbulence, data.pressure, data.altitude, data.gravityY)
            }
            // subscribe
            .subscribe({},
                { error -> logger.error("MotionManager onError", error) },
                { logger.warn("MotionManager onCompleted") })
    }

    override fun onStopped() {
        super.onStopped()
        ForecastCache.updatedAt = null
        ForecastCache.lowValue = null
        ForecastCache.highValue = null
    }
}
