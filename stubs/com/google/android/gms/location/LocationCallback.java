// Stand-in for Google Play services' com.google.android.gms.location.LocationCallback: receiver of
// location updates (the app overrides none of its callbacks).
package com.google.android.gms.location;

/**
 * Empty here; the real class has onLocationResult.
 */
public class LocationCallback {
}
