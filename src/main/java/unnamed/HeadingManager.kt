/*
 * Saves the device heading about once per second. The last orientation reading in each one-second
 * window is taken, and if it is OrientationData its z value goes to the heading repository through
 * a realm call. Other reading types pass through as Unit.
 */
package unnamed

import rx.Observable
import rx.Subscription
import java.util.concurrent.TimeUnit

class HeadingManager(
    realmWrapper: RealmWrapper,
    private val orientationObservable: Observable<out SensorReading>) : BaseManager(realmWrapper) {

    override val name: String get() = "heading"
    private val logger = loggerFor(javaClass)

    /**
     * Errors and completion are only logged, and either one ends the stream behind the returned
     * Subscription.
     */
    override fun createJob(): Subscription {
        // throttle the data
        return orientationObservable.throttleLast(1, TimeUnit.SECONDS)
            .flatMap { reading ->
                // save to realm
                when (reading) {
                    is OrientationData -> withRealmComputation(realmWrapper) { instance ->
                        instance.stageStore.getHeadingRepository().saveHeading(reading.z)
                    }
                    else -> Observable.just(Unit)
                }
            }
            .subscribe({ },
                { error -> logger.error("HeadingManager onError", error) },
                { logger.warn("HeadingManager onCompleted") })
    }
}
