// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient.
// Play services are not here: the last location is the newest last-known fix of the device's own
// LocationManager providers (under Robolectric, what a test sets on the LocationManager shadow), or
// null when there is none. The caller must hold a location permission, as with the real client.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * No requestLocationUpdates here, unlike the real client.
 */
public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (manager != null) {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        }
        return new CompletedTask<>(newest);
    }

    /** A task that already holds its result; listeners get it on the main thread. */
    private static final class CompletedTask<T> extends Task<T> {
        private final T result;

        CompletedTask(T result) {
            this.result = result;
        }

        @Override
        public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
            return this;
        }
    }
}
