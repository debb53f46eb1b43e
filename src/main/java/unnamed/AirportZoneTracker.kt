/*
 * Works out when the next location check should run, based on nearby airports, and hands that
 * delay to a subclass through scheduleAlarm. Construction starts a LocationProvider.
 * startScheduling then takes its latest location, refreshes the stored airport geofence list from
 * the API when needed, and finds the nearest geofence. The user is then either treated as inside
 * the airport zone, or the time to reach that zone is estimated from recent speed. Each run stores
 * the location, its timestamp and the chosen delay in the settings repository, and the next run
 * reads them back as last location, elapsed time and default interval.
 */
package unnamed

import android.app.Service
import android.content.Context
import android.location.Location
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import unnamed.ApiResultRx.composeApiResult
import unnamed.AirportModels.AirportLocation
import java.util.Date

/**
 * context must be a Service, because startScheduling casts it to Service to stop it; any other
 * Context fails that cast and ends in the subscription's error handler.
 */
abstract class AirportZoneTracker(private var context: Context) {
    private val realmWrapper by lazy { RealmWrapper() }
    private var startSubscription: CompositeSubscription? = null
    private var updateSubscription: Subscription? = null
    private lateinit var geofencingRegister: LocationProvider

    private val logger = loggerFor(AirportZoneTracker::class.java)

    companion object {
        // Serves both as the radius of the airport zone and as the distance moved after which the
        // geofence list is fetched again, compared against GeoPoint.distanceTo results.
        private const val CLOSE_AIRPORT_THRESHOLD = 2000L
    }

    /**
     * Runs during construction, so geofencingRegister is assigned before locationUpdates or
     * startScheduling can read it.
     */
    init {
        initGeofencing()
    }

    private val locationUpdates: BehaviorSubject<Location?>
        get() = geofencingRegister.getLastLocation()

    /**
     * Each access builds a new observable over the delay that the previous run saved with
     * setTotal.
     */
    private val updateInterval: Observable<Long>
        get() = withRealmComputationValue(realmWrapper) { it.getSettingsRepository().getTotal() }

    /**
     * Milliseconds since the timestamp the previous run saved with setCount; adjustTimeForGeofence
     * divides the distance moved by this value, so speeds are per millisecond.
     */
    private val elapsedTime: Observable<Long>
        get() = withRealmComputationValue(realmWrapper) { it.getSettingsRepository().getCount() }.map { lastUpdateTime ->
            Date().getTime() - lastUpdateTime
        }

    /**
     * Schedules the next alarm from each location update and then stops the hosting service.
     */
    fun startScheduling() {
        updateSubscription = locationUpdates
                .flatMap { location ->
                    debug("Current location=${location?.latitude},${location?.longitude}")
                    when {
                        // Without a location the stored interval is reused and checkAirportZone is
                        // skipped, so the stored location, time and interval stay unchanged.
                        location == null -> updateInterval
                        else -> checkAirportZone(GeoPoint.fromLocation(location))
                    }
                }.map {
                    debug("Start alarm manager with time $it")
                    // The alarm is set before stopSelf, so the delay is handed over even though
                    // the service ends right after.
                    scheduleAlarm(it)
                    (context as Service).stopSelf()
                }
                .doOnUnsubscribe { debug("OnUnsubscribe") }
                .subscribe(
                        { },
                        { e -> logError("startScheduling error:", e) }
                )
    }

    protected abstract fun scheduleAlarm(timeInMillis: Long)

    /**
     * Returns the smaller of the stored interval and the estimated time to the zone edge, and
     * keeps the interval when there is no last location or geofence. Example: interval 600000 ms,
     * 3000 moved in 60000 ms gives speed 0.05; a geofence 8000 away gives (8000 - 2000) / 0.05 =
     * 120000, which is returned.
     */
    private fun adjustTimeForGeofence(
            updateTime: Long,
            lastLocation: GeoPoint?,
            location: GeoPoint,
            elapsedTime: Long,
            geofence: Geofence?
    ): Long {
        if (lastLocation != null && geofence != null) {
            val movementSpeed = location.distanceTo(lastLocation) / elapsedTime
            val timeToGeofence = computeTimeToGeofence(geofence, location, movementSpeed.toDouble())
            if (timeToGeofence != null && timeToGeofence < updateTime) {
                return timeToGeofence
            }
        }
        return updateTime
    }

    fun findNearestGeofence(geofences: List<Geofence>, location: GeoPoint): Geofence? {
        var minDistance = 0f
        var nearestAirport: Geofence? = null
        geofences
                .filter { it.latitude != null && it.longitude != null }
                .forEach { iterator ->
                    val geofenceLat = iterator.latitude!!
                    val geofenceLong = iterator.longitude!!
                    val distance = location.distanceTo(geofenceLat, geofenceLong)
                    // The null check makes the first geofence with coordinates the starting
                    // minimum, so the initial 0f is never compared; the strict comparison keeps
                    // the earlier of two equally distant geofences, and an empty or
                    // coordinate-less list yields null.
                    if (null == nearestAirport || minDistance.compareTo(distance) > 0) {
                        minDistance = distance
                        nearestAirport = iterator
                    }
                }
        return nearestAirport
    }

    /**
     * Time until the zone around the geofence is reached at the given speed.
     */
    fun computeTimeToGeofence(
            geofence: Geofence,
            lastLocation: GeoPoint,
            movementSpeed: Double
    ): Long? {
        val lat = geofence.latitude
        val long = geofence.longitude
        if (lat != null && long != null) {
            // Subtracts the zone radius so the estimate is to the zone edge rather than its
            // centre: distance 5000 at speed 1.5 gives (5000 - 2000) / 1.5 = 2000, truncated by
            // toLong, in the speed's time unit.
            return ((lastLocation.distanceTo(lat, long) - CLOSE_AIRPORT_THRESHOLD) / movementSpeed).toLong()
        }
        return null
    }

    /**
     * Shows the geofencing notification when the user store is not ready and the app is not in the foreground.
     */
    private fun showNotificationObservable(): Observable<Unit> {
        // Once shown for this visit (the store is ready), it is not shown again; the value is
        // still passed on, so the next alarm is scheduled either way.
        return withRealmComputationValue(realmWrapper) { it.getSettingsRepository().isReady }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    if (!it && !BaseApplication.isAnalyticsPaused) {
                        context.showGeofencingNotification()
                    }
                }
    }

    private fun checkAirportZone(location: GeoPoint): Observable<Long> {
        return withRealmComputationValue(realmWrapper) { dataService ->
            val geofences = dataService.getSettingsRepository().getItems()
            // getSetting returns the location saved by the previous run; it is read here before
            // the final step of this chain overwrites it.
            val lastLocation = dataService.getSettingsRepository().getSetting()
            geofences to lastLocation
        }
                .flatMap { (geofences, lastLocation) ->
                    updateGeofences(geofences, location, lastLocation)
                            .flatMapWithRealmValue(realmWrapper) { dataService, _ ->
                                val newGeofences = dataService.getSettingsRepository().getItems()
                                newGeofences to lastLocation
                            }
                }
                .flatMap { (geofences, lastLocation) ->
                    val geofence = findNearestGeofence(geofences, location)
                    // Inside the zone the notification check runs, the enabled flag is set and the
                    // stored interval is reused unchanged; outside it, computeNextUpdateTime
                    // clears the flag and may shorten the interval.
                    val airportZone = isWithinAirportZone(geofence, location)
                    debug("In airport zone = $airportZone")
                    (if (airportZone) showNotificationObservable()
                            .flatMapWithRealmValue(realmWrapper) { dataService, _ ->
                                dataService.getSettingsRepository().setEnabled(true)
                                dataService.getSettingsRepository().getTotal()
                            }
                    else computeNextUpdateTime(lastLocation, location, geofence))
                }
                .flatMapWithRealmValue(realmWrapper) { dataService, updateTime ->
                    val currentTime = Date().time
                    // These writes come after the delay is computed, so the next run's
                    // lastLocation, elapsedTime and updateInterval all describe this run.
                    dataService.getSettingsRepository().setSetting(location)
                    dataService.getSettingsRepository().setCount(currentTime)
                    dataService.getSettingsRepository().setTotal(updateTime)
                    updateTime
                }
    }

    private fun computeNextUpdateTime(lastLocation: GeoPoint?, location: GeoPoint, geofence: Geofence?): Observable<Long> {
        val disable = withRealmComputationValue(realmWrapper) { it.getSettingsRepository().setEnabled(false) }
        // flatMap makes elapsedTime be read only after the flag is cleared; zipWith pairs it as m
        // with the stored interval as n, which are passed to adjustTimeForGeofence as elapsedTime
        // and updateTime respectively.
        return disable.flatMap { elapsedTime }
                .zipWith(updateInterval, Func2<Long, Long, Long> { m, n -> adjustTimeForGeofence(n, lastLocation, location, m, geofence) })
    }

    fun isWithinAirportZone(geofence: Geofence?, currentLocation: GeoPoint): Boolean {
        val lat = geofence?.latitude
        val long = geofence?.longitude
        if (lat != null && long != null) {
            val distanceToGeofence = currentLocation.distanceTo(lat, long)
            debug("DistanceTo = $distanceToGeofence")
            // The comparison is inclusive, so a distance exactly equal to the threshold counts as
            // inside the zone.
            return distanceToGeofence <= CLOSE_AIRPORT_THRESHOLD
        }
        return false
    }

    private fun updateGeofences(geofences: List<Geofence>, location: GeoPoint, lastLocation: GeoPoint?): Observable<Unit> {
        // For example, a stored location 2500 from the current one exceeds 2000 and triggers a
        // fetch; fetch errors are turned into a single Unit, so checkAirportZone carries on with
        // the stored list.
        return when {
            // Fetch geofences if empty
            geofences.isEmpty() -> fetchNearestAirports(location)
            // Fetch again without a last location or once it is farther away than the threshold
            lastLocation == null || lastLocation.distanceTo(location) > CLOSE_AIRPORT_THRESHOLD -> fetchNearestAirports(location)
            // Do nothing
            else -> Observable.just(Unit)
        }
                .doOnNext { debug("After geofence update") }
                .doOnError { debug("Error") }
                .onErrorReturn { }
    }

    private fun fetchNearestAirports(location: GeoPoint): Observable<Unit> {
        // Sends the current coordinates as the request and, before emitting, writes the returned
        // locations to the settings repository with setEntries.
        return Observable.just(AirportLocation(location.latitude, location.longitude))
                .flatMap { request ->
                    ApiHolder.getApi().nearestAirports(request = request)
                            .composeApiResult()
                            .doOnError { debug("On error") }
                            .flatMapWithRealmValue(realmWrapper) { dataService, locations ->
                                dataService.getSettingsRepository().setEntries(locations)
                            }
                }
    }

    fun stopScheduling() {
        // Both subscriptions are released through the wrapper's unsubscribeWithLog.
        realmWrapper.unsubscribeWithLog(startSubscription)
        realmWrapper.unsubscribeWithLog(updateSubscription)
    }

    private fun initGeofencing() {
        geofencingRegister = LocationProvider(context)
        geofencingRegister.start()
    }

    protected fun debug(msg: String) {
        logger.debug(msg)
    }

    protected fun logError(msg: String, error: Throwable) {
        logger.error(msg, error)
    }
}
