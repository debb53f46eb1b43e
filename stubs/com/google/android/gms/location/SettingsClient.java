// Stand-in for Google Play services' com.google.android.gms.location.SettingsClient (the app only
// obtains one).
package com.google.android.gms.location;

/**
 * No checkLocationSettings here, unlike the real client.
 */
public class SettingsClient {
    SettingsClient() {
    }
}
