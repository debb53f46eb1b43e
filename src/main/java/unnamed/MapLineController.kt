/*
 * Draws a flight route on a map view and moves a plane marker along it. Route points and
 * turbulence zones are turned into a shared list of segments. Each segment is then drawn as a line
 * on a colour layer picked by its turbulence level. The plane's position is worked out from time
 * within the segment that covers it. The host forwards lifecycle calls to the map view. The map
 * itself arrives later through onCreate's async callback, which applies UI settings and adds the
 * layers. Callers set points and zones, then subscribe to updateLines and then
 * updateTurbulenceLine. The plane methods read the same segments.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.animation.LinearInterpolator
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map.SkyGuruMapView
import android.support.v4.content.ContextCompat
import rx.Observable
import rx.Subscription
import java.util.Date

/**
 * Holds the segments, the plane animator and the last GPS fix. Map-dependent calls made before the
 * async map callback find map and camera still null and do nothing.
 */
class MapLineController(
    private val context: Context,
    val mapView: SkyGuruMapView,
    private val fragmentTag: String,
    val callback: Callback
) {

    /**
     * Invoked once from the onCreate map callback, before UI settings and turbulence layers are
     * applied to the new map.
     */
    interface Callback {
        fun onUpdate()
    }

    private val logger = AppLogger.loggerFor(javaClass)

    var points: List<MapPoint>? = null
        set(value) {
            // Stores the value only when it differs. Changing points does not rebuild segments;
            // updateLines must be run again.
            if (value != field) {
                field = value
            }
        }
    var zones: List<TurbulenceZone>? = null
        set(value) {
            if (value != field) {
                field = value
            }
        }
    /**
     * Rebuilt by updateLines with one entry per pair of neighbouring points. Drawing, plane
     * placement and GPS heading all read it. segmentCount is reset and incremented alongside it.
     */
    val segments: MutableList<Segment> = mutableListOf()
    var departureAirport: Airport? = null
    var arrivalAirport: Airport? = null
    /**
     * Added to point times for the vertical lookup in addSegmentLine. Subtracted from the clock
     * time before segments are searched in the plane methods.
     */
    var timeOffset: Long = 0L
    var camera: CameraController? = null
    private var map: MapboxMap? = null
    /**
     * Previous GPS fix, so initGpsMarker can take its heading from the last fix to the new one.
     */
    private var lastLocation: Location? = null

    var segmentCount: Int = 0
    private var subscription: Subscription? = null

    var trackingEnabled: Boolean = false

    var zoomEnabled: Boolean = false

    private var rotateEnabled: Boolean = false
    /**
     * Pushes the value to the map at once if the map is ready. Otherwise applyUiSettingsToMap
     * applies it when the map arrives.
     */
    var allGesturesEnabled: Boolean = true
        set(value) {
            map?.uiSettings?.setAllGesturesEnabled(value)
            field = value
        }
    private var logoEnabled: Boolean = true
    private var attributionEnabled: Boolean = false
    private var compassEnabled: Boolean = false
    private var tiltEnabled: Boolean = false
    private var concurrentInfoWindows: Boolean = true
    private var deselectMarkersOnTap: Boolean = false
    /**
     * Only one plane animation runs at a time; animatePlane cancels the running one before
     * starting another.
     */
    private var planeAnimator: ObjectAnimator? = null

    /**
     * Changed only by showAvgTurbulence and showMaxTurbulence. toMapLine reads it to choose which
     * segment value sets the layer.
     */
    var mode = TurbulenceMode.AVG
        private set

    enum class TurbulenceMode {
        AVG, MAX
    }

    /**
     * Null when points is null or no point has a longitude. For example, longitudes 10.0, null and
     * -3.5 give a minimum of -3.5, and maxLongitude gives 10.0. The four bounds feed
     * focusOnAllWay.
     */
    val minLongitude: Double?
        get() = points?.filter { it.longitude != null }?.map { it.longitude as Double }?.minOrNull()

    val maxLongitude: Double?
        get() = points?.filter { it.longitude != null }?.map { it.longitude as Double }?.maxOrNull()

    val minLatitude: Double?
        get() = points?.filter { it.latitude != null }?.map { it.latitude as Double }?.minOrNull()

    val maxLatitude: Double?
        get() = points?.filter { it.latitude != null }?.map { it.latitude as Double }?.maxOrNull()

    fun onCreate(savedInstanceState: Bundle?) {
        // Create map
        mapView.onCreate(savedInstanceState)

        // The callback runs later, once the map has loaded. Until then map and camera stay null.
        mapView.getMapAsync { map ->
            logMessage("Map ready to use")
            this.map = map
            this.camera = CameraController(map)

            // Add map listeners
            map.setOnCameraIdleListener { mapView.requestRefresh() }
            callback.onUpdate()
            applyUiSettingsToMap()
            addTurbulenceLayersToMap()
        }
        mapView.invalidate()
    }

    /**
     * The ids turbulence0 to turbulence4 must match the names toMapLine builds from a turbulence
     * index. A line whose index truncates outside 0..4 names a layer that is not registered here.
     */
    private fun addTurbulenceLayersToMap() {
        mapView.setLayer("turbulence0", ContextCompat.getColor(context, R.color.turbulence0Color))
        mapView.setLayer("turbulence1", ContextCompat.getColor(context, R.color.turbulence1Color))
        mapView.setLayer("turbulence2", ContextCompat.getColor(context, R.color.turbulence2Color))
        mapView.setLayer("turbulence3", ContextCompat.getColor(context, R.color.turbulence3Color))
        mapView.setLayer("turbulence4", ContextCompat.getColor(context, R.color.turbulence4Color))
        // Segments that touch an airport are drawn on this separate dashed layer instead of a
        // turbulence layer.
        mapView.setLayer("airports", ContextCompat.getColor(context, R.color.turbulenceAirportColor),
            SkyGuruMapView.LineStyle.DASH_LINE)
    }

    private fun applyUiSettingsToMap() {
        map?.uiSettings?.setAllGesturesEnabled(allGesturesEnabled)
        map?.uiSettings?.setRotateGesturesEnabled(rotateEnabled)
        map?.uiSettings?.setDeselectMarkersOnTap(deselectMarkersOnTap)
        map?.uiSettings?.setLogoEnabled(logoEnabled)
        map?.uiSettings?.setAttributionEnabled(attributionEnabled)
        map?.uiSettings?.setCompassEnabled(compassEnabled)
        map?.uiSettings?.setTiltGesturesEnabled(tiltEnabled)
        map?.setAllowConcurrentMultipleOpenInfoWindows(concurrentInfoWindows)
        map?.uiSettings?.logoGravity = Gravity.TOP
    }

    /**
     * Does nothing if the map is not ready yet, so the listener is lost rather than queued.
     */
    fun setMapClickListener(f: () -> Unit) {
        map?.setOnMapClickListener { f.invoke() }
    }

    fun updateDepartureAirport() {
        logMessage("Update Departure Airport $departureAirport")
        mapView.airportDeparture = departureAirport
    }

    fun updateArrivalAirport() {
        logMessage("Update Arrival Airport $arrivalAirport")
        mapView.airportArrival = arrivalAirport
    }


    fun showAvgTurbulence() {
        logMessage("Show Avg Turbulence")
        mode = TurbulenceMode.AVG
        // Observable.just with no scheduler runs the redraw synchronously on the calling thread
        // during subscribe. Errors are only logged.
        updateTurbulenceLine().subscribe({}, { logMessage("Turbulence line update failed: $it") })
    }

    /**
     * Cold observable: nothing happens until it is subscribed. Nothing changes if points or zones
     * is null. Empty points also return before clearing, so old segments stay. Otherwise segments
     * are rebuilt from scratch.
     */
    fun updateLines(): Observable<Unit> {
        return Observable.just(Unit).map {
            logMessage("Update with zones:pointsSize=${points?.size},zonesSize=${zones?.size}")

            val points = points
            val zones = zones
            if (points != null && zones != null) {
                if (points.isEmpty() == true) return@map
                segments.clear()
                segmentCount = 0
                // The range stops at lastIndex - 1, so n points make n - 1 segments. For example,
                // 4 points run i = 0, 1, 2. A single point leaves segments empty.
                for (i in 0..points.lastIndex - 1) {
                    val beginPoint = points[i]
                    val endPoint = points[i + 1]
                    addSegmentLine(beginPoint, endPoint, zones)
                }
            }
        }
    }

    /**
     * Builds one segment and appends it. The segment is AIRPORT if either end is an airport point,
     * otherwise ROUTE. Turbulence values are filled in only when both times exist, a zone matches
     * and both vertical lookups succeed; in every other case both are 0.0.
     */
    private fun addSegmentLine(beginPoint: MapPoint, endPoint: MapPoint, zones: List<TurbulenceZone>) {

        val beginTime = beginPoint.time
        val endTime = endPoint.time

        // The zone found here serves only as a yes/no gate; its fields are never read.
        val zone = findZone(zones, beginTime, endTime)
        val segment = Segment()
        segment.type = if (beginPoint.pointType == PointType.AIRPORT || endPoint.pointType == PointType.AIRPORT)
        // Airports
            SegmentType.AIRPORT
        else
        // Route
            SegmentType.ROUTE

        segment.startPoint = beginPoint
        segment.endPoint = endPoint
        // Calculate orientation
        val orientation = Orientation.directionOf(beginPoint.latitude, beginPoint.longitude, endPoint.latitude, endPoint.longitude)

        segment.direction = orientation
        val maxPosition: Double
        val maxTurbulence: Double
        if (beginTime != null && endTime != null) {
            segment.startTime = beginTime
            // The vertical lookup uses point time plus timeOffset, while the segment keeps the raw
            // times for findSegment.
            val startLocalTime = beginTime + timeOffset
            segment.endTime = endTime
            val endLocalTime = endTime + timeOffset

            if (zone != null) {
                val verticalBeginPosition = beginPoint.findNextAfter(startLocalTime)
                val verticalEndPosition = endPoint.findNextAfter(endLocalTime)
                if (verticalBeginPosition != null && verticalEndPosition != null) {
                    val beginTurbulence = verticalBeginPosition.midpoint()
                    val beginAltitude = verticalBeginPosition.maxTurbulenceInZone
                    val endTurbulence = verticalEndPosition.midpoint()
                    val endAltutude = verticalEndPosition.maxTurbulenceInZone

                    // avgTurbulence takes the larger of the two midpoint values, not their mean.
                    // For example, midpoints 1.2 and 2.8 store 2.8.
                    maxPosition = Math.max(beginTurbulence, endTurbulence)
                    // maxTurbulence takes the larger maxTurbulenceInZone of the two ends, and 0.0
                    // if either is null.
                    maxTurbulence = if (beginAltitude != null && endAltutude != null)
                        Math.max(beginAltitude, endAltutude).toDouble()
                    else
                        0.0
                } else {
                    maxPosition = 0.0
                    maxTurbulence = 0.0
                }
            } else {
                maxPosition = 0.0
                maxTurbulence = 0.0
            }
        } else {
            maxPosition = 0.0
            maxTurbulence = 0.0
        }

        segment.avgTurbulence = maxPosition
        segment.maxTurbulence = maxTurbulence
        segments.add(segment)
        segmentCount++
    }

    /**
     * Returns the first zone whose inclusive begin..end holds either segment time, skipping zones
     * with a missing bound. For zone 100..200, segment 150..300 matches. Segment 50..250 does not,
     * because neither end falls inside.
     */
    private fun findZone(zones: List<TurbulenceZone>, beginTime: Long?, endTime: Long?): TurbulenceZone? {
        beginTime ?: return null
        endTime ?: return null
        for (zone in zones) {
            val zoneStartTime = zone.begin
            val zoneEndTime = zone.end

            // Check the segment times against the zone times
            if (zoneStartTime == null || zoneEndTime == null) continue
            if (beginTime >= zoneStartTime && beginTime <= zoneEndTime) return zone
            if (endTime >= zoneStartTime && endTime <= zoneEndTime) return zone
        }
        return null
    }

    /**
     * Cold observable that removes every drawn line. It then converts each segment to a MapLine,
     * skipping those without full coordinates, and hands the batch to the map view.
     */
    fun updateTurbulenceLine(): Observable<Unit> {
        return Observable.just(Unit).map {
            logMessage("Turbulence Line update")
            // remove previous lines
            clearMap()

            // Add new lines
            val lines = mutableListOf<MapLine>()
            for (segment in segments) {
                toMapLine(segment)?.run { lines.add(this) }
            }
            mapView.addPendingLines(lines)
        }
    }

    private fun clearMap() {
        mapView.clearLines()
    }

    data class MapLine(val layerId: String, val start: LatLng, val end: LatLng, val orientation: Orientation?)

    private fun toMapLine(segment: Segment): MapLine? {
        val startLatitude = segment.startPoint?.latitude
        val startLongitude = segment.startPoint?.longitude
        val endLatitude = segment.endPoint?.latitude
        val endLongitude = segment.endPoint?.longitude
        if (startLatitude != null && startLongitude != null && endLatitude != null && endLongitude != null) {

            val startPosition = LatLng(startLatitude.toDouble(), startLongitude.toDouble())
            val endPosition = LatLng(endLatitude.toDouble(), endLongitude.toDouble())

            // The value truncates toward zero for the layer id. For example, 2.7 gives
            // "turbulence2", and null gives turbulence0.
            val turbulenceIndex = if (mode == TurbulenceMode.AVG) segment.avgTurbulence else segment.maxTurbulence

            val layerId = if (segment.type == SegmentType.ROUTE)
                "turbulence${turbulenceIndex?.toInt() ?: 0}"
            else
                "airports"
            return MapLine(layerId, startPosition, endPosition, segment.direction)
        } else {
            return null
        }
    }


    /**
     * Does nothing when no segment covers the time, or when the plane model or its current
     * position is missing. It also skips the move when the new position equals the current one.
     */
    fun movePlane(currentFlightTime: Date) {
        logMessage("Move plane, time:$currentFlightTime")
        val currentLocalTime = currentFlightTime.toUnixSeconds() - timeOffset

        val segment = findSegment(currentLocalTime) ?: return
        logMessage("Map segment:beginPoint=${segment.startPoint},endPoint=${segment.endPoint}")

        val beginPoint = segment.startPoint
        val endPoint = segment.endPoint

        if (beginPoint != null && endPoint != null) {
            val position = segment.positionAt(currentLocalTime)
            if (position != null) {
                val planeModel = mapView.planeModel
                if (planeModel != null) {
                    val currentPosition = planeModel.position
                    if (currentPosition != null && currentPosition.distanceTo(position) > 0) {
                        // Heading comes from the segment's two endpoints, so it stays constant
                        // across a whole segment.
                        val heading = bearingBetween(beginPoint, endPoint).toFloat()
                        animatePlane(position, heading, planeModel)
                        logMessage("Move plane:position=$position,heading=$heading")
                    }
                }
            }
        }
    }

    /**
     * Sends the plane to the arrival airport. Its heading runs from the start of the current
     * segment to the last route point. It still needs a segment covering the current time, an
     * arrival location and a plane model.
     */
    fun updatePlanePosition(currentFlightTime: Date) {
        val lastSegment = findSegment(currentFlightTime.toUnixSeconds() - timeOffset)
        val beginPoint = lastSegment?.startPoint
        val endPoint = points?.lastOrNull()
        if (lastSegment != null && beginPoint != null && endPoint != null) {
            val arrivalAirportLocation = arrivalAirport?.location
            if (arrivalAirportLocation != null) {
                val planeModel = mapView.planeModel
                if (planeModel != null) {
                    val arrivalLatLng = LatLng(arrivalAirportLocation.latitude, arrivalAirportLocation.longitude)
                    val heading = bearingBetween(beginPoint, endPoint).toFloat()
                    animatePlane(arrivalLatLng, heading, planeModel)
                }
            }
        }
    }

    /**
     * Uses a half-open match, start <= time < end, and the first match wins. With segments 0–60
     * and 60–120, time 60 picks the second, and time 120 finds none.
     */
    private fun findSegment(time: Long): Segment? {
        return segments.firstOrNull {
            val startTime = it.startTime
            val endTime = it.endTime
            return@firstOrNull startTime != null && endTime != null && startTime <= time && time < endTime
        }
    }

    private fun animatePlane(position: LatLng, heading: Float, planeModel: PlaneModel) {
        // Cancelling fires the old animator's cancel listener, which snaps the model to its old
        // target. The new animation then starts from there.
        if (planeAnimator?.isRunning == true) {
            planeAnimator?.cancel()
        }
        // Animates by property name, so each frame calls the model's position setter with the
        // evaluator's value, from the current position to the target.
        planeAnimator = ObjectAnimator.ofObject(planeModel, "position", LatLngEvaluator(), planeModel.position, position)
        planeAnimator?.duration = 3000
        planeAnimator?.interpolator = LinearInterpolator()
        planeAnimator?.let {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                }

                // On cancel, the model jumps straight to the target and heading so it never stays
                // part-way.
                override fun onAnimationCancel(animation: Animator?) {
                    planeModel.position = position
                    planeModel.bearing = heading
                    mapView.invalidate()
                }

                override fun onAnimationStart(animation: Animator?) {
                    planeModel.bearing = heading
                    mapView.invalidate()
                }
            })
            // Redraws on every frame so the marker visibly moves.
            it.addUpdateListener {
                mapView.invalidate()
            }
            it.start()
        }
    }

    /**
     * Uses the segment covering the current time, or the first segment if none covers it. Does
     * nothing when there are no segments. positionAt may return null, leaving the plane without a
     * position; movePlane will not animate from that state.
     */
    fun initPlaneMarker() {
        logMessage("Init plane marker position")
        val localTime = Date().toUnixSeconds() - timeOffset
        val segment = findSegment(localTime) ?: segments.firstOrNull() ?: return
        val position: LatLng? = segment.positionAt(localTime)

        val planeModel = PlaneModel()
        planeModel.position = position

        val heading: Float = bearingBetween(segment.startPoint, segment.endPoint).toFloat()
        planeModel.bearing = heading

        logMessage("Init plane marker position in position=$position,heading=$heading")
        mapView.planeModel = planeModel
        mapView.invalidate()
    }

    /**
     * Places a visible GPS marker at the fix, altitude included, and replaces any earlier GPS
     * marker.
     */
    fun initGpsMarker(location: Location) {

        logMessage("Init gps plane marker position")
        val latitude = location.latitude
        val longitude = location.longitude
        val altitude = location.altitude
        val position = location.let {
            LatLng(latitude, longitude, altitude)
        }

        val gpsModel = PlaneModel()

        // Heading from the previous GPS fix, or from the current route segment
        val heading: Float = lastLocation.let { loc ->
            if (loc != null) {
                bearingBetween(
                    MapPoint(latitude = loc.latitude, longitude = loc.longitude),
                    MapPoint(latitude = location.latitude, longitude = location.longitude)
                ).toFloat()
            } else {
                var segment = findSegment(Date().toUnixSeconds() - timeOffset)
                if (segment == null && segments.size != 0) {
                    segment = segments[0]
                }
                if (segment != null) bearingBetween(segment.startPoint, segment.endPoint).toFloat() else 0f
            }
        }

        // Saved after the heading is computed, so the next fix measures its bearing from this one.
        lastLocation = location

        gpsModel.position = position
        gpsModel.bearing = heading
        gpsModel.visible = true

        logMessage("Init gps marker position in position=$position,heading=$heading")
        mapView.gpsModel = gpsModel
        mapView.invalidate()
    }

    /**
     * Needs at least two points and coordinates on the first. It puts a new plane on the first
     * point, facing the second.
     */
    fun initPlaneFromPoints() {
        val localPoints = points
        if (localPoints != null && localPoints.isNotEmpty()) {
            val pos1 = localPoints[0]
            val latitude = pos1.latitude
            val longitude = pos1.longitude
            if (latitude != null && longitude != null) {
                val position = LatLng(latitude, longitude)

                if (localPoints.size > 1) {
                    val pos2 = localPoints[1]

                    val planeModel = PlaneModel()
                    planeModel.position = position
                    planeModel.bearing = bearingBetween(pos1, pos2).toFloat()
                    mapView.planeModel = planeModel
                    mapView.invalidate()
                }
            }
        }
    }

    fun showMaxTurbulence() {
        logMessage("Show Max Turbulence")
        mode = TurbulenceMode.MAX
        updateTurbulenceLine().subscribe({}, { logMessage("Turbulence line update failed: $it") })
    }

    fun focusOnPlane() {
        logMessage("Focus on plane")
        val position = mapView.planeModel?.position
        if (position != null) {
            // Zooms to level 10 on the plane, and does nothing before it has a position.
            camera?.animateToPosition(position, 10.0)
        }
    }

    fun focusOnAllWay() {
        logMessage("Focus on all way")
        // The bounds are null when no points have coordinates. The null result is still passed on
        // to animateToBounds.
        val bounds: LatLngBounds? = camera?.boundsOf(minLatitude, maxLatitude, minLongitude, maxLongitude)
        camera?.animateToBounds(bounds)
    }

    private fun logMessage(message: String) {
        logger.info("$fragmentTag controller: $message")
    }

    /**
     * Linear interpolation of latitude and longitude. For example, fraction 0.5 from latitude 10
     * to 20 gives 15.
     */
    class LatLngEvaluator : TypeEvaluator<LatLng> {

        /**
         * A single LatLng is reused, so each evaluate call overwrites the value the previous call
         * returned.
         */
        private val result = LatLng()

        override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng) = interpolate(fraction, startValue, endValue)

        fun interpolate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
            result.latitude = startValue.latitude + ((endValue.latitude - startValue.latitude) * fraction.toDouble())
            result.longitude = startValue.longitude + ((endValue.longitude - startValue.longitude) * fraction.toDouble())
            return result
        }
    }

    fun start() {
        mapView.onStart()
    }

    fun resume() {
        mapView.onResume()
    }

    fun pause() {
        mapView.onPause()
    }

    fun stop() {
        mapView.onStop()
        // Also unsubscribes any stored subscription when the map stops.
        subscription?.unsubscribe()
    }

    fun saveState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
    }

    fun lowMemory() {
        mapView.onLowMemory()
    }

    fun destroy() {
        mapView.onDestroy()
    }

    companion object
}
