/*
 * Turns accelerometer, orientation and fused location updates into RxJava streams of g-force,
 * pitch and roll, GPS status, speed and altitude. Orientation deltas subtract pitchOffset and
 * rollOffset, which callers set and which are read again on each sample. Calibrated pitch and roll
 * come from the weather store through withRealmComputation and are delivered on the main thread.
 * Only gpsStatusObservable writes gpsAvailable, and the speed and altitude filters read it, so
 * those two streams emit nothing unless gpsStatusObservable is subscribed and last reported true.
 */
package unnamed

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import rx.schedulers.Schedulers
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.util.Log

import com.google.android.gms.location.LocationRequest
import pl.charmas.android.reactivelocation.ReactiveLocationProvider

import java.util.concurrent.TimeUnit

class SensorLocationSource(
    context: Context,
    realmWrapper: RealmWrapper
) {

    private val appContext = context
    private val sensorManager: SensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val orientationSensorSource: RxSensorManager = RxSensorManager(sensorManager)

    private val locationManager: LocationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val locationProvider: ReactiveLocationProvider = ReactiveLocationProvider(appContext)
    /**
     * Asks for high-accuracy fixes every 1000 ms; locationObservable uses this request, and the
     * status, speed and altitude streams are all built on it.
     */
    private val locationRequest: LocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(1000L)
    /**
     * Sampling clock for overpressureObservable: one tick every 40 ms, which is 25 per second.
     */
    private val overpressureTimer: Observable<Long> = Observable.interval(40L, TimeUnit.MILLISECONDS)

    /**
     * Null when the device has no accelerometer; overpressureObservable then pairs its ticks with
     * an empty stream, and withLatestFrom never emits.
     */
    private val sensorStream: Observable<FloatArray>? = sensorStream(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME)

    @SuppressLint("MissingPermission")
    private val locationObservable: Observable<Location> = run {
        val base = locationProvider.getUpdatedLocation(locationRequest)
        val permissions = locationPermissions
        ensurePermission(base, appContext, *permissions)
    }

    private var gpsAvailable: Boolean = false

    /**
     * Subtracted from raw pitch and roll on every orientation sample; null counts as 0.
     */
    var pitchOffset: Float? = null
    var rollOffset: Float? = null

    val calibratedPitchObservable: Observable<Float?> =
        withRealmComputation(realmWrapper) { dataService: DataService -> dataService.weatherStore.observeMinValue() }
            .observeOn(AndroidSchedulers.mainThread())

    val calibratedRollObservable: Observable<Float?> =
        withRealmComputation(realmWrapper) { dataService: DataService -> dataService.weatherStore.observeMaxValue() }
            .observeOn(AndroidSchedulers.mainThread())

    val orientationDeltaObservable: Observable<Pair<Float, Float>> =
        observeOrientationDegrees(sensorManager, 1, 90L, TimeUnit.MILLISECONDS)
            .map(object : Func1<List<Float?>, Pair<Float, Float>> {
                // Entries 1 and 2 of the list are taken as pitch and roll, and a missing value
                // counts as 0; for example, pitch 12 with pitchOffset 2 gives 10.
                override fun call(list: List<Float?>): Pair<Float, Float> {
                    val pitch = list[1]
                    val roll = list[2]
                    return Pair(
                        (pitch ?: 0f) - (pitchOffset ?: 0f),
                        (roll ?: 0f) - (rollOffset ?: 0f)
                    )
                }
            })

    val uncalibratedOrientationObservable: Observable<Pair<Float, Float>> =
        observeOrientationDegrees(sensorManager, 1, 90L, TimeUnit.MILLISECONDS)
            .map { values: List<Float?> ->
                val pitch = values[1]
                val roll = values[2]
                Pair(pitch ?: 0f, roll ?: 0f)
            }

    /**
     * Each 40 ms tick takes the newest accelerometer array. onBackpressureDrop discards ticks that
     * a slow subscriber can't take rather than buffering them.
     */
    val overpressureObservable: Observable<Float> =
        overpressureTimer
            .withLatestFrom(sensorStream ?: Observable.empty<FloatArray>(), Func2<Long, FloatArray, FloatArray> { _, values -> values })
            .map(object : Func1<FloatArray, Float> {
                override fun call(values: FloatArray): Float {
                    return computeMagnitude(values)
                }
            })
            .onBackpressureDrop()
            .subscribeOn(Schedulers.io())

    fun isGpsAvailable(): Boolean = gpsAvailable

    val gpsStatusObservable: Observable<out Boolean> =
        locationObservable
            .filter(object : Func1<Location, Boolean> {
                // Drops every fix that arrives while the GPS provider is disabled; each remaining
                // fix maps to true only if it carries both speed and altitude.
                override fun call(location: Location): Boolean {
                    Log.d("gpsStatusObservable", "Available:" + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                }
            })
            .map { it.hasSpeed() && it.hasAltitude() }
            .timeoutWithDefault(5L, 10L, TimeUnit.SECONDS, false)
            .doOnNext(object : Action1<Boolean> {
                override fun call(value: Boolean) {
                    // Saves the latest status for the speed and altitude filters to read.
                    gpsAvailable = value
                }
            })
            .subscribeOn(Schedulers.io())

    val speedObservable: Observable<Float> =
        locationObservable
            .filter(object : Func1<Location, Boolean> {
                override fun call(location: Location): Boolean {
                    return isGpsAvailable() && location.hasSpeed()
                }
            })
            .map { it.speed }
            .subscribeOn(Schedulers.io())

    val altitudeObservable: Observable<Float> =
        locationObservable
            .filter(object : Func1<Location, Boolean> {
                override fun call(location: Location): Boolean {
                    // Fixes without altitude are also dropped, and the double altitude is narrowed
                    // to float by the next map.
                    return isGpsAvailable() && location.hasAltitude()
                }
            })
            .map { it.altitude }
            .map(Double::toFloat)
            .subscribeOn(Schedulers.io())

    // Magnitude of the acceleration vector in units of g
    private fun computeMagnitude(values: FloatArray): Float {
        var sumSquares = 0f
        for (value in values) {
            sumSquares += value * value
        }
        // For example, the values 0, 0, 9.8 give a sum of squares of 96.04, a root of 9.8 and a
        // result of 1.0.
        return Math.sqrt(sumSquares.toDouble()).toFloat() / 9.8f
    }

    private fun sensorStream(sensor: Int, rate: Int): Observable<FloatArray>? {
        // Returns null instead of an observable when getDefaultSensor finds no sensor of the
        // requested type.
        if (sensorManager.getDefaultSensor(sensor) == null) {
            return null
        }
        // copyOf gives each emission its own array, so later sensor events can't change values
        // that were already emitted.
        return orientationSensorSource.observeSensor(sensor, rate).map { it.values.copyOf() }
    }

    companion object

}
