// Stands for the Mapbox Maps SDK for Android 5.x (com.mapbox.mapboxsdk), which no registry serves
// here: converts between positions and view pixels with the Web Mercator projection the SDK uses
// (512 dp tiles), for the map's current camera and the map view's size.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {

    private static final double TILE_SIZE_DP = 512.0;
    private static final double MAX_LATITUDE = 85.051128779806604;

    private final MapView mapView;
    private final MapboxMap mapboxMap;

    Projection(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }

    /**
     * Only target and zoom place the point: this stub ignores the camera's bearing and tilt, which
     * the SDK's projection takes into account.
     */
    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double scale = worldSize(camera.zoom);
        double x = (worldX(location.getLongitude()) - worldX(camera.target.getLongitude())) * scale;
        double y = (worldY(location.getLatitude()) - worldY(camera.target.getLatitude())) * scale;
        return new PointF((float) (mapView.getWidth() / 2.0 + x), (float) (mapView.getHeight() / 2.0 + y));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double scale = worldSize(camera.zoom);
        double x = worldX(camera.target.getLongitude()) + (point.x - mapView.getWidth() / 2.0) / scale;
        double y = worldY(camera.target.getLatitude()) + (point.y - mapView.getHeight() / 2.0) / scale;
        return new LatLng(latitudeOf(y), longitudeOf(x));
    }

    /** Pixels across the whole world at this zoom. */
    double worldSize(double zoom) {
        return TILE_SIZE_DP * mapView.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    int getWidth() {
        return mapView.getWidth();
    }

    int getHeight() {
        return mapView.getHeight();
    }

    /** Longitude as a fraction of the world width, 0 at 180 W. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world height, 0 at the northern edge. */
    static double worldY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0;
    }

    static double longitudeOf(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitudeOf(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * worldY))));
    }
}
