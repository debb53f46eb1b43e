// Stands for the Mapbox Maps SDK for Android 5.x (com.mapbox.mapboxsdk), which no registry serves
// here: a camera move, resolved against the map it is applied to.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {

    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
