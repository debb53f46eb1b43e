/*
 * Mutable state of the plane marker: bearing, optional position, and a visibility flag that is on
 * by default.
 */
package unnamed

import com.mapbox.mapboxsdk.geometry.LatLng

class PlaneModel(
    var bearing: Float = 0f,
    var position: LatLng? = null,
    var visible: Boolean = true
)
