/*
 * Wraps the fused location client. start() builds the client and a high-accuracy request;
 * getLastLocation() then returns a BehaviorSubject that receives one location, possibly null, and
 * completes.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import rx.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class LocationProvider(private val context: Context) : LocationCallback() {
    private lateinit var locationRequest: LocationRequest
    private lateinit var fusedClient: FusedLocationProviderClient
    private lateinit var settingsClient: SettingsClient
    private lateinit var locationSettings: LocationSettingsRequest

    /**
     * Must run before getLastLocation, which reads the lateinit fusedClient and would otherwise
     * throw UninitializedPropertyAccessException. The request is built before the settings because
     * buildSettings reads it.
     */
    fun start() {
        fusedClient = LocationServices.getFusedLocationProviderClient(context)
        settingsClient = LocationServices.getSettingsClient(context)

        createLocationRequest()
        buildSettings()
    }

    private fun buildSettings() {
        locationSettings = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build()
    }


    private fun createLocationRequest() {
        // Asks for an update every minute, but no faster than every 30 seconds.
        locationRequest = LocationRequest().apply {
            setInterval(TimeUnit.MINUTES.toMillis(1))

            setFastestInterval(TimeUnit.SECONDS.toMillis(30))

            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }


    @SuppressLint("MissingPermission")
    fun getLastLocation(): BehaviorSubject<Location?> {
        val subject = BehaviorSubject.create<Location?>()

        // Without permission the subject gets null and completes at once, the same signals the
        // success listener sends.
        if (hasLocationPermissions(context)) {
            fusedClient.lastLocation
                    .addOnSuccessListener(LastLocationListener(subject))
        } else {
            subject.onNext(null)
            subject.onCompleted()
        }

        return subject
    }

    companion object
}
