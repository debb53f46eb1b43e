package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.util.Log

import com.google.android.gms.location.LocationRequest

import java.util.concurrent.TimeUnit

/**
 * Exposes pressure, temperature, orientation, acceleration magnitude, GPS status, speed and
 * altitude as streams.
 */
class SensorLocationSource(
    context: Context,
    realmWrapper: RealmWrapper
) {

    private val appContext = context
    private val sensorManager: SensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val orientationSensorSource: SensorEventSource = SensorEventSource(sensorManager)

    private val locationManager: LocationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val locationProvider: eel = eel(appContext)
    private val locationRequest: LocationRequest = LocationRequest.a().a(LocationRequest.PRIORITY_HIGH_ACCURACY).a(1000L)
    private val overpressureTimer: ejd<Long> = ejd.a(40L, TimeUnit.MILLISECONDS)

    /**
     * Null when the device has no accelerometer.
     */
    private val sensorStream: ejd<FloatArray>? = sensorStream(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME)

    @SuppressLint("MissingPermission")
    private val locationObservable: ejd<Location> = run {
        val base = locationProvider.a(locationRequest)
        val permissions = PermissionHelper.getLocationPermissions()
        PermissionHelper.ensurePermission(base, appContext, *permissions)
    }

    private var gpsAvailable: Boolean = false

    /**
     * Null offsets count as 0 in orientationDeltaObservable.
     */
    var pitchOffset: Float? = null
    var rollOffset: Float? = null

    val pressureObservable: ejd<Float> =
        dataServiceFlatMap(realmWrapper) { dataService: FlightRepository -> dataService.weatherStore.pressure() }
            .a(ejo.a())

    val temperatureObservable: ejd<Float> =
        dataServiceFlatMap(realmWrapper) { dataService: FlightRepository -> dataService.weatherStore.temperature() }
            .a(ejo.a())

    /**
     * Pitch is index 1 and roll is index 2, each minus its stored offset. For example, pitch 12
     * with pitchOffset 5 gives 7.
     */
    val orientationDeltaObservable: ejd<Pair<Float, Float>> =
        orientationObservable(sensorManager, 1, 90L, TimeUnit.MILLISECONDS)
            .f(object : ejw<List<Float>, Pair<Float, Float>> {
                override fun a(list: List<Float>): Pair<Float, Float> {
                    val pitch = list[1]
                    val roll = list[2]
                    return Pair(
                        pitch.ifNull(0f) - pitchOffset.ifNull(0f),
                        roll.ifNull(0f) - rollOffset.ifNull(0f)
                    )
                }
            })

    /**
     * Same pitch and roll indices as above, without offsets subtracted.
     */
    val orientationObservable: ejd<Pair<Float, Float>> =
        orientationObservable(sensorManager, 1, 90L, TimeUnit.MILLISECONDS)
            .f { values: List<Float> ->
                val pitch = values[1]
                val roll = values[2]
                Pair(pitch.ifNull(0f), roll.ifNull(0f))
            }

    /**
     * Each 40 ms tick is paired with accelerometer values, keeping only the values, which are then
     * reduced to a magnitude in g.
     */
    val overpressureObservable: ejd<Float> =
        overpressureTimer
            .a(sensorStream, ejx<Long, FloatArray, FloatArray> { _, values -> values })
            .f(object : ejw<FloatArray, Float> {
                override fun a(values: FloatArray): Float {
                    return computeMagnitude(values)
                }
            })
            .i()
            .b(epl.c())

    fun isGpsAvailable(): Boolean = gpsAvailable

    /**
     * Locations count only while the GPS provider is enabled. The status is true when a fix has
     * both speed and altitude, and false is the timeout default. The result is stored in
     * gpsAvailable, which gates the speed and altitude streams.
     */
    val gpsStatusObservable: ejd<out Boolean> =
        locationObservable
            .c(object : ejw<Location, Boolean> {
                override fun a(location: Location): Boolean {
                    Log.d("gpsStatusObservable", "Available:" + locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                }
            })
            .f { it.hasSpeed() && it.hasAltitude() }
            .timeoutWithDefault(5L, 10L, TimeUnit.SECONDS, false)
            .c(object : ejs<Boolean> {
                override fun a(value: Boolean) {
                    gpsAvailable = value
                }
            })
            .b(epl.c())

    /**
     * Emits nothing until gpsAvailable is true. Speed is in metres per second.
     */
    val speedObservable: ejd<Float> =
        locationObservable
            .c(object : ejw<Location, Boolean> {
                override fun a(location: Location): Boolean {
                    return isGpsAvailable() && location.hasSpeed()
                }
            })
            .f { it.speed }
            .b(epl.c())

    /**
     * Altitude in metres, narrowed from Double to Float.
     */
    val altitudeObservable: ejd<Float> =
        locationObservable
            .c(object : ejw<Location, Boolean> {
                override fun a(location: Location): Boolean {
                    return isGpsAvailable() && location.hasAltitude()
                }
            })
            .f { it.altitude }
            .f(Double::toFloat)
            .b(epl.c())

    // Magnitude of the acceleration vector in units of g
    private fun computeMagnitude(values: FloatArray): Float {
        var sumSquares = 0f
        for (value in values) {
            sumSquares += value * value
        }
        // For example, a device at rest reading (0, 0, 9.8) gives sqrt(96.04) = 9.8, which is 1.0
        // g. An empty array gives 0.
        return Math.sqrt(sumSquares.toDouble()).toFloat() / 9.8f
    }

    private fun sensorStream(sensor: Int, rate: Int): ejd<FloatArray>? {
        if (sensorManager.getDefaultSensor(sensor) == null) {
            return null
        }
        // Each emitted array is a copy, so it does not share storage with the event's values
        // array.
        return orientationSensorSource.observeSensor(sensor, rate).f { it.values.copyOf() }
    }

    companion object

}
