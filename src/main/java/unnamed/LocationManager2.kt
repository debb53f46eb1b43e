/*
 * Persists location readings. Locations move to the computation scheduler and pass through
 * mergeLatestSample with a fallback value. Each LocationData saves the location and sets whether
 * the weather store is enabled, zipped into one realm call. Non-location readings pass through as
 * Unit, and errors and completion are only logged.
 */
package unnamed

import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LocationManager2(
    realmWrapper: RealmWrapper,
    private val locationObservable: Observable<out SensorReading>) :
        BaseManager(realmWrapper) {

    override val name: String get() = "location"

    private val logger = loggerFor(javaClass)

    companion object {
        // Fallback given to mergeLatestSample; setEnabled receives false only when a reading
        // equals this value, so saving it disables weather.
        private val unknownLocation = LocationData(-1.0, -1.0, -1.0, -1f, LocationData.LocationMetaData(false, false))
    }

    override fun createJob(): Subscription {
        val sharedObservable = locationObservable.observeOn(Schedulers.computation())
        val disposables = sharedObservable.mergeLatestSample(1, 20, TimeUnit.SECONDS, unknownLocation)
            .flatMap { reading ->
                when (reading) {
                    is LocationData -> withRealmComputation(realmWrapper) { instance ->
                        Observable.zip(
                                instance.stageStore.saveLocation(reading),
                                Observable.fromCallable { instance.weatherStore.setEnabled(reading != unknownLocation) },
                                { _, _ -> Unit })
                    }
                    else -> Observable.just(Unit)
                }
            }
            .subscribe({ },
                { error -> logger.error("LocationManager onError", error) },
                { logger.warn("LocationManager onCompleted") })
        return disposables
    }
}
