/*
 * Lays out and draws the static dial of a round gauge for its subclasses. onMeasure fixes the
 * circle's center and radius from the width, drawCircleSerif draws ticks using precomputed
 * trigonometry tables, and drawContent draws the frame and an optional crosshair. circleCenter and
 * circleRadius stay zero until the first measure, so drawing depends on onMeasure having run.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Round gauge: a square dial as wide as the view with its frame circle, and a legend line below it.
 * Angles given to drawCircleSerif are in degrees, counter-clockwise from the right.
 */
abstract class RoundIndicatorView(context: Context, attrs: AttributeSet? = null) :
    IndicatorView(context, attrs) {

    val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2F * resources.displayMetrics.density
    }
    var circleCenter = 0F
        private set
    var circleRadius = 0F
        private set
    val viewBounds = RectF()
    var showCenters = true

    /**
     * There is one entry per whole degree, so angles index the tables directly and no trigonometry
     * runs while drawing.
     */
    protected val cosTable = FloatArray(360) { Math.cos(Math.toRadians(it.toDouble())).toFloat() }
    protected val sinTable = FloatArray(360) { Math.sin(Math.toRadians(it.toDouble())).toFloat() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The legend adds one and a half text lines below the square dial.
        val legendHeight = if (withLegend) (textHeight(textPaint) * 1.5F).toInt() else 0
        setMeasuredDimension(width, View.resolveSize(width + legendHeight, heightMeasureSpec))
        val stroke = framePaint.strokeWidth
        circleCenter = width / 2F
        // Example at density 2: the stroke is 4 px, so a width of 400 gives center 200, radius 196
        // and bounds from 4 to 396.
        circleRadius = circleCenter - stroke
        viewBounds.set(stroke, stroke, width - stroke, width - stroke)
    }

    fun textHeight(paint: Paint) = paint.descent() - paint.ascent()

    /**
     * A radial stroke of length len (dp) at angle, ending margin px inside the circle.
     */
    fun drawCircleSerif(canvas: Canvas, angle: Int, len: Float, paint: Paint, margin: Float = 0F) {
        // Folds any integer, negative ones included, into 0..359. For example, -90 becomes 270,
        // whose sine of -1 puts the tick straight below the center because screen y grows
        // downward.
        val a = (angle % 360 + 360) % 360
        val outer = circleRadius - margin
        val inner = outer - len * screenDensity
        canvas.drawLine(
            circleCenter + outer * cosTable[a], circleCenter - outer * sinTable[a],
            circleCenter + inner * cosTable[a], circleCenter - inner * sinTable[a],
            paint
        )
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawCircle(circleCenter, circleCenter, circleRadius, framePaint)
        if (showCenters) {
            canvas.drawLine(circleCenter - circleRadius, circleCenter, circleCenter + circleRadius, circleCenter, framePaint)
            canvas.drawLine(circleCenter, circleCenter - circleRadius, circleCenter, circleCenter + circleRadius, framePaint)
        }
    }
}
