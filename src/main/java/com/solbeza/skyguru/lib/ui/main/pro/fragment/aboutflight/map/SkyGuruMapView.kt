/*
 * Draws a flight overlay on top of a Mapbox map: route lines grouped into colored layers,
 * departure and arrival airport markers with their codes, and plane icons turned to their bearing.
 * Callers hand in geographic segments, which are kept in pendingLines and, on each refresh,
 * projected into screen paths. Between refreshes, the drawn paths are shifted and scaled by how
 * far the camera moved since the previous frame. Work is queued as Command values and drained at
 * the end of every dispatchDraw. Without a map, projection yields null and segments are skipped.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import java.util.PriorityQueue
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.pow
import unnamed.Airport
import unnamed.MapLineController
import unnamed.Orientation
import unnamed.PlaneModel
import unnamed.R

/**
 * Takes over getMapAsync so it holds the MapboxMap itself; the shorter constructors chain to this
 * one with a null attribute set and style 0.
 */
class SkyGuruMapView(context: Context, attributeSet: AttributeSet?, defStyle: Int) : MapView(context, attributeSet, defStyle), OnMapReadyCallback {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    companion object

    /**
     * Only while this is non-null does a draw pass track the camera, move and draw lines, draw
     * airports and advance frameCounter.
     */
    var planeModel: PlaneModel? = null

    /**
     * Drawn with the blue plane bitmap, independently of planeModel.
     */
    var gpsModel: PlaneModel? = null

    var airportDeparture: Airport? = null

    var airportArrival: Airport? = null

    private var readyCallback: OnMapReadyCallback? = null

    private var mapboxMap: MapboxMap? = null

    /**
     * Camera target seen by the latest draw pass; previousCenter holds the one before it, and
     * transformLines uses the difference.
     */
    private var currentCenter: LatLng? = null

    private var previousCenter: LatLng? = null

    private var currentZoom: Double? = null

    private var previousZoom: Double? = null

    /**
     * Counts draw passes that had a planeModel, and every tenth one queues a refresh; while
     * planeModel is null it stays at 0, so each draw pass queues one.
     */
    private var frameCounter = 0

    private var radius: Float

    private var bounds: RectF = RectF()

    private var airportBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.airport_marker)

    private var planeBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.plane)

    private var planeBlueBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.plane_blue)

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        textSize = resources.getDimensionPixelSize(R.dimen.code_text_size).toFloat()
    }

    private val linePaint: Paint = Paint()

    /**
     * Copy-on-write lists let draw passes iterate snapshots while callers add entries, at the cost
     * of a copy on each write.
     */
    private val layers: MutableList<MapLayer> = CopyOnWriteArrayList()

    /**
     * Screen paths currently drawn; they are moved in place every frame and replaced on ADD.
     */
    private val lines: MutableList<MapLine> = CopyOnWriteArrayList()

    /**
     * Geographic segments kept until clearLines; every refresh re-projects all of them.
     */
    private val pendingLines: MutableList<MapLineController.MapLine> = CopyOnWriteArrayList()

    /**
     * Paths built by the latest refresh, waiting for ADD to swap them into lines.
     */
    private val newLines: MutableList<MapLine> = CopyOnWriteArrayList()

    /**
     * Enums compare by declaration order, so poll yields CLEAR, then ADD, then REFRESH, whatever
     * order they were added in.
     */
    private var commands: PriorityQueue<Command> = PriorityQueue()

    init {
        val ta = context.theme.obtainStyledAttributes(attributeSet, R.styleable.SkyGuruMapView, 0, 0)
        // Falls back to 0 when the attribute is not set.
        radius = ta.getDimension(R.styleable.SkyGuruMapView_radius, 0.toFloat())
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            // Only queued; the projection happens on the next draw pass.
            commands.add(Command.REFRESH)
        }
    }

    fun requestRefresh() {
        commands.add(Command.REFRESH)
    }

    /**
     * Values shift into previous only when a new one is read, so before the map is ready both stay
     * null and transformLines does nothing.
     */
    private fun updateCameraState() {
        val position = mapboxMap?.cameraPosition
        val newCenter = position?.target
        val newZoom = position?.zoom
        newCenter?.let {
            previousCenter = currentCenter
            currentCenter = newCenter
        }
        newZoom?.let {
            previousZoom = currentZoom
            currentZoom = newZoom
        }
    }

    // Moves and scales the already projected line paths so they follow the camera between refreshes
    private fun transformLines() {
        val newCenter = currentCenter
        val oldCenter = previousCenter
        val oldZoom = previousZoom
        val newZoom = currentZoom

        if (newCenter == null || oldCenter == null) {
            return
        }

        // Both centers are projected with the current camera, so the old center's offset from the
        // new one is how far content drawn for the old camera has moved.
        val oldPoint: PointF = projectToScreen(oldCenter) ?: return
        val newPoint = projectToScreen(newCenter) ?: return

        val dx = newPoint.x - oldPoint.x
        val dy = newPoint.y - oldPoint.y

        val focusPoint = projectToScreen(newCenter) ?: return

        // Example: if the old center now projects 30 px right of the new one, dx is -30 and the
        // paths move 30 px right.
        val translate = Matrix().apply {
            setTranslate(-dx, -dy)
        }
        // Scaling is around the new center; zooming from 10 to 11 gives 2^(11-10) = 2, doubling
        // each path's distance from it.
        if (newZoom != null && oldZoom != null) {
            val scaleFactor = zoomScale(newZoom, oldZoom).toFloat()
            translate.postScale(scaleFactor, scaleFactor, focusPoint.x, focusPoint.y)
        }

        // Paths are transformed in place, so each frame adds to earlier frames' changes until the
        // next ADD replaces them.
        for (i in 0 until lines.size) {
            lines[i].path.transform(translate)
        }
    }

    private fun zoomScale(newZoom: Double, oldZoom: Double): Double {
        return 2.0.pow(newZoom - oldZoom)
    }

    /**
     * Registers this view in place of the caller so onMapReady can keep the map first; only the
     * latest caller's callback is kept.
     */
    override fun getMapAsync(callback: OnMapReadyCallback) {
        readyCallback = callback
        super.getMapAsync(this)
    }

    override fun onMapReady(mapboxMap: MapboxMap) {
        this.mapboxMap = mapboxMap
        linePaint.color = Color.parseColor("#ffffff")
        readyCallback?.onMapReady(mapboxMap)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if (canvas == null) return
        super.dispatchDraw(canvas)
        // Checked before the counter advances, so passes 0, 10, 20 and so on queue a refresh.
        if (frameCounter % 10 == 0) {
            commands.add(Command.REFRESH)
        }
        planeModel?.let {
            // The camera is read and lines are moved before drawing, so the paths match this
            // frame's camera.
            updateCameraState()
            transformLines()
            drawLines(canvas)
            drawAirport(canvas, airportDeparture)
            drawAirport(canvas, airportArrival)

            if (it.visible) {
                drawPlane(it, planeBitmap, canvas)
            }
            frameCounter++
        }
        gpsModel?.let {
            if (it.visible) {
                drawPlane(it, planeBlueBitmap, canvas)
            }
        }
        // Drained last, so lines projected here use this frame's camera and are drawn on the next
        // pass.
        processCommands()
    }

    private fun processPendingLines() {
        newLines.clear()
        // newLines is rebuilt from scratch each time, and a segment whose layer is missing throws
        // from here, inside the draw pass.
        pendingLines.map { addLine(it.layerId, it.start, it.end, it.orientation) }
        // ADD sorts before any REFRESH still queued, so the running drain swaps newLines in next.
        commands.add(Command.ADD)
    }

    private fun processCommands() {
        var e = commands.poll()

        // Example: with REFRESH and CLEAR queued, CLEAR empties lines, REFRESH rebuilds newLines
        // and queues ADD, and ADD installs them, all in one drain.
        while (e != null) {
            when (e) {
                SkyGuruMapView.Command.CLEAR -> {
                    lines.clear()
                }
                SkyGuruMapView.Command.ADD -> {
                    lines.clear()
                    lines.addAll(newLines)
                }
                SkyGuruMapView.Command.REFRESH -> processPendingLines()
            }
            e = commands.poll()
        }
    }

    private fun projectToScreen(lng: LatLng): PointF? {
        return mapboxMap?.projection?.toScreenLocation(lng)
    }

    private fun drawLines(canvas: Canvas) {
        for (line in lines) {
            // The layer is matched by color, not id, so layers sharing a color use the first one's
            // paint; a line whose color matches no layer ends drawing of it and of every line
            // after it.
            val layer = layers.find { it.color == line.color } ?: return
            val paint = layer.paint
            canvas.drawPath(line.path, paint)
        }
    }

    private fun drawAirport(canvas: Canvas?, airport: Airport?) {
        if (airport != null) {
            val newPoint = LatLng(airport.location.latitude, airport.location.longitude)
            val screenPoint: PointF? = mapboxMap?.projection?.toScreenLocation(newPoint)

            // Drawn only when strictly inside the view; points on the edge or off screen are
            // skipped.
            screenPoint?.let { point ->
                if (0 < point.x && point.x < width
                    && 0 < point.y && point.y < height
                ) {
                    val translate = Matrix().apply {
                        // Centers the marker on the airport's screen point.
                        postTranslate(point.x - airportBitmap.width / 2, point.y - airportBitmap.height / 2)
                    }

                    canvas?.drawBitmap(airportBitmap, translate, Paint())

                    val text = airport.code
                    val textMetrics = textPaint.fontMetrics
                    val textHeight = textMetrics.descent - textMetrics.ascent + textMetrics.leading
                    val textWidth = textPaint.measureText(text)
                    // The text is centered horizontally, with its baseline one line height above
                    // the point; textPaint strokes the glyph outlines.
                    canvas?.drawText(airport.code, point.x - textWidth / 2, point.y - textHeight, textPaint)
                }
            }
        }
    }

    private fun drawPlane(model: PlaneModel, bitmap: Bitmap, canvas: Canvas?) {
        val latLng = model.position ?: return
        val azimuth = model.bearing
        val marker = mapboxMap?.projection?.toScreenLocation(latLng)
        val screenPoint = mapboxMap?.projection?.toScreenLocation(latLng) ?: return

        if (marker == null) return
        // Rotates about the bitmap's center by the bearing in degrees, then moves that center onto
        // the plane's screen point.
        val translate = Matrix().apply {
            val cx = bitmap.width / 2.toFloat()
            val cy = bitmap.height / 2.toFloat()
            postRotate(azimuth, cx, cy)
            postTranslate(screenPoint.x - cx, screenPoint.y - cy)
        }

        canvas?.drawBitmap(bitmap, translate, linePaint)
    }

    fun setLayer(
            layerId: String,
            color: Int,
            layerType: LineStyle = LineStyle.SOLID
    ) {
        // An existing layer is updated in place; lines already built keep the old color until the
        // next refresh rebuilds them with the new one.
        val layer = layers.find { it.layerId == layerId }
        val paint = createPaint(color, layerType)
        if (layer != null) {
            layer.color = color
            layer.paint = paint
        } else {
            layers.add(MapLayer(layerId, color, paint))
        }
    }

    private fun createPaint(color: Int, lineStyle: LineStyle): Paint {
        // Lines are 10 px wide with round caps, and DASH_LINE alternates 20 px on with 20 px off.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.style = Paint.Style.STROKE
            this.strokeCap = Paint.Cap.ROUND
            this.strokeWidth = 10f
            if (lineStyle == LineStyle.DASH_LINE) {
                pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
            }
        }
        return paint
    }

    fun addPendingLines(mapLines: List<MapLineController.MapLine>) {
        // Appends without dropping duplicates, so a segment added twice is projected and drawn
        // twice.
        mapLines.map {
            pendingLines.add(it)
        }
        commands.add(Command.REFRESH)
    }

    private fun addLine(layerId: String, start: LatLng, end: LatLng, orientation: Orientation?) {
        // setLayer must run before any line for this layer reaches a refresh.
        val layer = layers.find { it.layerId == layerId } ?: throw IllegalArgumentException("Layer with layerId=$layerId not exist")

        val line = buildLine(start, end, layer.color, orientation)
        line?.let {
            newLines.add(it)
        }
    }

    // Only lines whose on-screen direction matches the requested orientation are built
    private fun buildLine(start: LatLng, end: LatLng, color: Int, needLineOrientation: Orientation?): MapLine? {
        val startPosition = projectToScreen(start) ?: return null
        val endPosition = projectToScreen(end) ?: return null

        // Compared with !=, so a null orientation keeps only segments whose direction is also
        // null.
        if (Orientation.directionOf(startPosition, endPosition) != needLineOrientation) {
            return null
        }

        val path = Path().apply {
            moveTo(startPosition.x, startPosition.y)
            lineTo(endPosition.x, endPosition.y)
        }

        return MapLine(path, color)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // While a finger is down the parent may not intercept, so pans inside scrolling
            // containers reach the map; ACTION_UP lifts that.
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }

    fun clearLines() {
        // The pending lines go at once, so lines passed to addPendingLines before the next draw
        // pass stay; CLEAR, which sorts first, then drops the drawn ones.
        pendingLines.clear()
        commands.add(Command.CLEAR)
    }

    /**
     * Declaration order sets the priority in the commands queue.
     */
    enum class Command {
        CLEAR, ADD, REFRESH
    }

    enum class LineStyle {
        SOLID, DASH_LINE
    }

    /**
     * Looked up by layerId in setLayer and addLine, and by color in drawLines.
     */
    inner class MapLayer(val layerId: String, var color: Int, var paint: Paint)

    /**
     * Two lines are equal when their path and color are equal; hashCode combines the same two
     * fields.
     */
    class MapLine(val path: Path, val color: Int) {

        override fun equals(other: Any?): Boolean {
            return this === other || other is MapLine && path == other.path && color == other.color
        }

        override fun hashCode(): Int {
            var result = path.hashCode()
            result = 31 * result + color
            return result
        }

        override fun toString(): String {
            return "Line(path=$path, color=$color)"
        }
    }
}
