package unnamed

import java.util.concurrent.TimeUnit

/**
 * Stores the heading, taken from the z value of each OrientationData reading. Other reading types
 * are never saved.
 */
class HeadingManager(
    realmWrapper: RealmWrapper,
    private val orientationObservable: Observable<out SensorReading>) : BaseManager(realmWrapper) {

    override val name: String get() = "heading"
    private val logger = loggerFor(javaClass)

    /**
     * Errors and completion are only logged here, not rethrown.
     */
    override fun createJob(): ejk {
        // throttle the data
        return orientationObservable.g(1, TimeUnit.SECONDS)
            .d { reading ->
                // save to realm
                when (reading) {
                    is OrientationData -> withRealmComputation(realmWrapper) { instance ->
                        instance.sensors().heading().save(reading.z)
                    }
                    else -> Observable.b(Unit)
                }
            }
            .a({ },
                { error -> logger.a("HeadingManager onError", error) },
                { logger.e("HeadingManager onCompleted") })
    }
}
