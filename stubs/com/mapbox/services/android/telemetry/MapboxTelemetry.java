// Stands for the Mapbox telemetry library of the 5.x map SDK
// (com.mapbox.services.android.telemetry): the user's opt-in switch. It keeps the setting and
// records and sends nothing.
package com.mapbox.services.android.telemetry;

public final class MapboxTelemetry {

    private static MapboxTelemetry instance;

    private boolean telemetryEnabled;

    private MapboxTelemetry() {
    }

    public static synchronized MapboxTelemetry getInstance() {
        if (instance == null) {
            instance = new MapboxTelemetry();
        }
        return instance;
    }

    public void setTelemetryEnabled(boolean enabled) {
        telemetryEnabled = enabled;
    }
}
