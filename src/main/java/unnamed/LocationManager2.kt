package unnamed

import java.util.concurrent.TimeUnit

class LocationManager2(
    realmWrapper: RealmWrapper,
    private val locationObservable: Observable<out SensorReading>) :
        BaseManager(realmWrapper) {

    override val name: String get() = "location"

    private val logger = loggerFor(javaClass)

    companion object {
        // This is the fallback reading passed to mergeLatestSample. Location is flagged valid only
        // for a reading that differs from this one.
        private val unknownLocation = LocationData(-1.0, -1.0, -1.0, -1f, LocationData.LocationMetaData(false, false))
    }

    /**
     * Each LocationData reading triggers both the location save and the validity flag update. Any
     * other reading writes nothing.
     */
    override fun createJob(): ejk {
        val sharedObservable = locationObservable.a(Schedulers.computation())
        val disposables = sharedObservable.mergeLatestSample(1, 20, TimeUnit.SECONDS, unknownLocation)
            .d { reading ->
                when (reading) {
                    is LocationData -> withRealmComputation(realmWrapper) { instance ->
                        Observable.b(
                                instance.sensors().saveLocation(reading),
                                instance.status().setLocationValid(reading != unknownLocation),
                                { _, _ -> Unit })
                    }
                    else -> Observable.b(Unit)
                }
            }
            .a({ },
                { error -> logger.a("LocationManager onError", error) },
                { logger.e("LocationManager onCompleted") })
        return disposables
    }
}
