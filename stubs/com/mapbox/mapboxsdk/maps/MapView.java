// Stands for the Mapbox Maps SDK for Android 5.x (com.mapbox.mapboxsdk), which no registry serves
// here and whose renderer is native: the map view. It draws no tiles; it owns the MapboxMap that
// keeps what the app sets, hands it to getMapAsync callbacks once onCreate has run, keeps the
// camera across onSaveInstanceState/onCreate, and turns a tap into a map click.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private static final String STATE_LATITUDE = "mapbox_cameraLatitude";
    private static final String STATE_LONGITUDE = "mapbox_cameraLongitude";
    private static final String STATE_ZOOM = "mapbox_cameraZoom";

    private final MapboxMap mapboxMap;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final int touchSlop;
    private boolean created;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapboxMap = new MapboxMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(STATE_LATITUDE), savedInstanceState.getDouble(STATE_LONGITUDE));
            mapboxMap.moveTo(new CameraPosition.Builder(mapboxMap.getCameraPosition())
                    .target(target).zoom(savedInstanceState.getDouble(STATE_ZOOM)).build());
        }
        created = true;
        for (OnMapReadyCallback callback : pendingCallbacks) {
            postReady(callback);
        }
        pendingCallbacks.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            postReady(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    /**
     * These lifecycle calls and onLowMemory are empty here, while in the SDK they start, stop and
     * release its renderer; only onCreate, onSaveInstanceState and onDestroy do anything in this
     * stub.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        outState.putDouble(STATE_LATITUDE, camera.target.getLatitude());
        outState.putDouble(STATE_LONGITUDE, camera.target.getLongitude());
        outState.putDouble(STATE_ZOOM, camera.zoom);
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        created = false;
        pendingCallbacks.clear();
        mainHandler.removeCallbacksAndMessages(null);
        mapboxMap.removeCallbacks();
    }

    /**
     * Only a tap within the touch slop is handled; the SDK also pans, zooms, rotates and tilts on
     * gestures as UiSettings allows, and this view ignores those switches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    mapboxMap.onTap(new PointF(event.getX(), event.getY()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void postReady(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mapboxMap);
            }
        });
    }
}
