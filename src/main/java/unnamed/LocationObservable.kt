package unnamed

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.LocationRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Shared by every caller, built from the first context passed and never cleared.
 */
private var cachedObservable: Observable<out Location>? = null

fun observe(context: Context): Observable<out Location> {

    if (cachedObservable == null) {
        cachedObservable = createObservable(context)
    }

    return cachedObservable!!;
}

@SuppressLint("MissingPermission")
private fun createObservable(context: Context): Observable<out Location> {

    val locationRequest: LocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(100)
    val locationProvider = LocationProvider(context)

    val updatedLocation = locationProvider.getUpdatedLocation(locationRequest)

    // The request asks for updates every 100 ms, but throttleFirst passes at most one per second.
    return PermissionHelper.ensurePermission(updatedLocation, context, *PermissionHelper.getLocationPermissions())
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .cache()
            .map {
                Location.fromLocation(it)
            }
            .onErrorReturnItem(Location.STUB_LOCATION)


}
