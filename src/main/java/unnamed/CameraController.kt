/*
 * Moves a Mapbox camera in one-second animations, either to fit a box built from two optional
 * corners or to a point at a given zoom. Construction caps the map's zoom at 10, which limits both
 * moves. boundsOf returns null when any coordinate is missing, and animateToBounds then does
 * nothing, so the two can be chained without a null check.
 */
package unnamed

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap

class CameraController(private val map: MapboxMap) {

    private var maxZoom = 10.0
    /**
     * Pixel margin between the bounds and the map edge; animateToBounds reads it on each call, so
     * a change applies to the next animation.
     */
    var padding = 10

    init {
        map.setMaxZoomPreference(maxZoom)
    }

    companion object

    fun boundsOf(lat1: Double?, lat2: Double?, lon1: Double?, lon2: Double?): LatLngBounds? {
        return if (lat1 != null && lat2 != null && lon1 != null && lon2 != null) {
            LatLngBounds.Builder()
                .include(LatLng(lat1, lon1))
                .include(LatLng(lat2, lon2))
                .build()
        } else {
            null
        }
    }

    fun animateToBounds(bounds: LatLngBounds?) {
        if (bounds != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding), 1000)
        }
    }

    fun animateToPosition(position: LatLng, zoom: Double) {
        val cameraPosition = CameraPosition.Builder()
            .target(position)
            .zoom(zoom)
            .build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000)
    }
}
