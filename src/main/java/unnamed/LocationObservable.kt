/*
 * Builds one lazily created stream of high-accuracy location updates, gated by ensurePermission on
 * fine and coarse location, limited to one fix per second and converted to LocationData. The first
 * call to observe creates it from that caller's context. Later calls return the same instance
 * whatever context they pass.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.LocationRequest
import pl.charmas.android.reactivelocation.ReactiveLocationProvider
import rx.Observable
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

private var cachedObservable: Observable<out LocationData>? = null

fun observe(context: Context): Observable<out LocationData> {

    if (cachedObservable == null) {
        cachedObservable = createObservable(context)
    }

    return cachedObservable!!;
}

@SuppressLint("MissingPermission")
private fun createObservable(context: Context): Observable<out LocationData> {

    val locationRequest: LocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(100)
    val locationProvider = ReactiveLocationProvider(context)

    val updatedLocation = locationProvider.getUpdatedLocation(locationRequest)

    // Updates are requested every 100 ms, but throttleFirst keeps only the first fix in each
    // one-second window. Any error is replaced by LocationData.STUB_LOCATION, after which the
    // stream ends.
    return ensurePermission(updatedLocation, context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .cache()
            .map {
                LocationData.fromLocation(it)
            }
            .onErrorReturn { LocationData.STUB_LOCATION }


}
