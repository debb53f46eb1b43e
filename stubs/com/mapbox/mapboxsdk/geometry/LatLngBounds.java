// Stands for the Mapbox Maps SDK for Android 5.x (com.mapbox.mapboxsdk), which no registry serves
// here: the smallest latitude/longitude box around the points it is built from.
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {

    private final double latitudeNorth;
    private final double latitudeSouth;
    private final double longitudeEast;
    private final double longitudeWest;

    LatLngBounds(double north, double east, double south, double west) {
        this.latitudeNorth = north;
        this.longitudeEast = east;
        this.latitudeSouth = south;
        this.longitudeWest = west;
    }

    public double getLatNorth() {
        return latitudeNorth;
    }

    public double getLatSouth() {
        return latitudeSouth;
    }

    public double getLonEast() {
        return longitudeEast;
    }

    public double getLonWest() {
        return longitudeWest;
    }

    public static final class Builder {

        private final List<LatLng> points = new ArrayList<>();

        public Builder include(LatLng point) {
            points.add(point);
            return this;
        }

        /** Like the SDK, needs at least two points. */
        public LatLngBounds build() {
            if (points.size() < 2) {
                throw new IllegalStateException("Cannot create a LatLngBounds from " + points.size() + " items");
            }
            double north = -90, south = 90, east = -180, west = 180;
            for (LatLng p : points) {
                north = Math.max(north, p.getLatitude());
                south = Math.min(south, p.getLatitude());
                east = Math.max(east, p.getLongitude());
                west = Math.min(west, p.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
