// Stand-in for Google Play services' com.google.android.gms.location.LocationServices: entry point to
// the location clients.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        // The context is ignored here; the real client is bound to it.
        return new SettingsClient();
    }
}
