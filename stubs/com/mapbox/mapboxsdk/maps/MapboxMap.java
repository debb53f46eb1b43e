// Stands for the Mapbox Maps SDK for Android 5.x (com.mapbox.mapboxsdk), which no registry serves
// here and whose renderer is native: the map controller. It keeps the camera, zoom limit, UI
// settings and listeners the app sets; camera moves apply at once (no animation) and are followed
// by the camera-idle callback, and taps on the map view reach the map-click listener.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class MapboxMap {

    private static final double MINIMUM_ZOOM = 0.0;
    private static final double MAXIMUM_ZOOM = 20.0;

    private final MapView mapView;
    private final Projection projection;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(), MINIMUM_ZOOM, 0, 0);
    private double maxZoom = MAXIMUM_ZOOM;
    private boolean allowConcurrentMultipleOpenInfoWindows;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapClickListener onMapClickListener;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(mapView, this);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = Math.max(MINIMUM_ZOOM, Math.min(MAXIMUM_ZOOM, maxZoom));
        if (cameraPosition.zoom > this.maxZoom) {
            moveTo(cameraPosition);
        }
    }

    /**
     * durationMs is never read, so zero or negative passes too, where the SDK throws
     * IllegalArgumentException for a duration of zero or less; the idle call is posted, so it runs
     * after this method returns.
     */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveTo(update.getCameraPosition(this));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    /** The camera that centres the bounds at the largest zoom fitting them inside the padded view. */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double west = Projection.worldX(bounds.getLonWest());
        double east = Projection.worldX(bounds.getLonEast());
        double north = Projection.worldY(bounds.getLatNorth());
        double south = Projection.worldY(bounds.getLatSouth());
        LatLng center = new LatLng(Projection.latitudeOf((north + south) / 2), Projection.longitudeOf((west + east) / 2));

        double zoom = cameraPosition.zoom;
        double width = projection.getWidth() - padding[0] - padding[2];
        double height = projection.getHeight() - padding[1] - padding[3];
        double worldAtZoom0 = projection.worldSize(0);
        double spanX = (east - west) * worldAtZoom0;
        double spanY = (south - north) * worldAtZoom0;
        if (width > 0 && height > 0 && (spanX > 0 || spanY > 0)) {
            double scale = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE, spanY > 0 ? height / spanY : Double.MAX_VALUE);
            zoom = Math.log(scale) / Math.log(2);
        }
        return new CameraPosition.Builder(cameraPosition).target(center).zoom(zoom).build();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setAllowConcurrentMultipleOpenInfoWindows(boolean allow) {
        allowConcurrentMultipleOpenInfoWindows = allow;
    }

    void moveTo(CameraPosition position) {
        double zoom = Math.max(MINIMUM_ZOOM, Math.min(maxZoom, position.zoom));
        cameraPosition = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        mapView.invalidate();
    }

    void onTap(PointF point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(point));
        }
    }

    void removeCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }
}
