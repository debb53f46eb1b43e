package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationRequest
import java.util.concurrent.TimeUnit

class LocationProvider(private val context: Context) : bsa() {
    private lateinit var locationRequest: LocationRequest
    private lateinit var fusedClient: bry
    private lateinit var settingsClient: bsf
    private lateinit var locationSettings: bsd

    /**
     * Must run before getLastLocation with permission granted, because that path reads the
     * lateinit fusedClient.
     */
    fun start() {
        fusedClient = bsc.b(context)
        settingsClient = bsc.a(context)

        // The request has to exist before buildSettings, which reads it.
        createLocationRequest()
        buildSettings()
    }

    private fun buildSettings() {
        locationSettings = bsd.a()
                .a(locationRequest)
                .a()
    }


    private fun createLocationRequest() {
        locationRequest = LocationRequest().apply {
            a(TimeUnit.MINUTES.toMillis(1))

            b(TimeUnit.SECONDS.toMillis(30))

            a(100)
        }
    }


    @SuppressLint("MissingPermission")
    fun getLastLocation(): epo<Location?> {
        val subject = epo.r<Location?>()

        if (PermissionHelper.hasLocationPermissions(context)) {
            fusedClient.f()
                    .a(LastLocationListener(subject))
        } else {
            // Without location permission, null goes through the same two calls
            // LastLocationListener makes, and fusedClient is never used.
            subject.a_(null)
            subject.x_()
        }

        return subject
    }

    companion object
}
