/*
 * Draws a round indicator: a themed drawable rotated by the negated current value, optional arcs
 * and serifs showing how far the value is from zero, and a degree label underneath. In
 * drawContent, clearCanvas first picks the arc color from the boundary check and draws the
 * drawable, and drawCenterTriangles then uses that color for its arcs and serifs. onMeasure has to
 * run before drawing so the drawable has bounds sized to the circle. sanitizeValue clamps every
 * stored value to [-90, 90].
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.support.v4.content.ContextCompat
import kotlin.math.abs
import kotlin.math.roundToInt

abstract class HorizonView(context: Context, attrs: AttributeSet? = null) :
    RoundIndicatorView(context, attrs) {
    /**
     * Stroke paint for the value arcs and value serifs; every draw sets its color to validColor or
     * invalidColor.
     */
    val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val invalidColor: Int
    val validColor: Int
    /**
     * Loaded from imageRes and tinted once with validColor, so it keeps that tint even when only
     * the arcs switch to invalidColor.
     */
    private val arrowDrawable: Drawable
    /**
     * Zero or below (the default -1) turns a boundary off, since every check tests for greater
     * than zero.
     */
    var topBoundaryAngle = -1
    var bottomBoundaryAngle = -1
    var symmetricAngleStrokes: Boolean
    val imageRes: Int
    /**
     * Five density-independent pixels converted to pixels. It insets the arc oval and is passed to
     * the value serifs.
     */
    val boundaryStrokeMargin by lazy { 5F * screenDensity }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.HorizonView, 0, 0)
        typedArray.apply {
            try {
                imageRes =
                    getResourceId(R.styleable.HorizonView_imageRes, R.drawable.ic_airplane_profille_big)
                validColor = getColor(R.styleable.HorizonView_validColor, Color.GREEN)
                // The non-null assertion throws during construction if the resource cannot be
                // loaded as a drawable.
                arrowDrawable = ContextCompat.getDrawable(context, imageRes)!!
                arrowDrawable.setColorFilter(validColor, PorterDuff.Mode.SRC_IN)
                topBoundaryAngle = getInteger(R.styleable.HorizonView_topBoundaryAngle, -1)
                bottomBoundaryAngle = getInteger(R.styleable.HorizonView_bottomBoundaryAngle, -1)
                symmetricAngleStrokes = getBoolean(R.styleable.HorizonView_symmetricAngleStrokes, true)
                showCenters = false
                invalidColor = getColor(R.styleable.HorizonView_invalidColor, Color.RED)
                arcPaint.color = validColor
                arcPaint.style = Paint.Style.STROKE
                // One density-independent pixel wide, e.g. 3 px at a density of 3.
                arcPaint.strokeWidth = 1F * screenDensity
            } finally {
                recycle()
            }
        }
    }

    // Clamps the angle to the range [-90, 90]
    override fun sanitizeValue(v: Float): Float {
        // Any magnitude of 90 or more becomes 90 with the sign kept, e.g. 120 gives 90 and -95
        // gives -90.
        return if (90F - abs(v) > 0F) v
        else (if (v > 0F) 1F else -1F) * 90F
    }

    /**
     * Rounds to the nearest whole degree, e.g. 12.6 gives 13°.
     */
    open fun formatAngle(angle: Float) = String.format("%d\u00b0", angle.roundToInt())

    private fun hasBoundaryAngles() =
        topBoundaryAngle > 0 || bottomBoundaryAngle > 0

    /**
     * The displayed angle is -value. The top limit caps -value from above and the bottom limit
     * caps value from above. For example, with topBoundaryAngle 30, value -40 is out of range, and
     * with bottomBoundaryAngle 20, value 25 is out.
     */
    private fun isValueInRange(): Boolean {
        if (!hasBoundaryAngles()) {
            return true
        }

        if (topBoundaryAngle > 0 && -value > topBoundaryAngle) {
            return false
        }

        if (bottomBoundaryAngle > 0 && -value < -bottomBoundaryAngle) {
            return false
        }

        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val arrowAspect =
            arrowDrawable.intrinsicWidth.toDouble() / arrowDrawable.intrinsicHeight.toDouble()
        // The drawable's box is 70% of twice circleRadius, fitted to its aspect ratio. With
        // circleRadius 100 and a 200x100 drawable, aspect 2 gives a 140x70 box centered on
        // circleCenter.
        val boundSize = circleRadius * 2 * 0.7
        val boundWidth: Int
        val boundHeight: Int
        if (arrowAspect >= 1) {
            boundHeight = (boundSize / arrowAspect).toInt()
            boundWidth = boundSize.toInt()
        } else {
            boundHeight = boundSize.toInt()
            boundWidth = (boundSize * arrowAspect).toInt()
        }
        val left = (circleCenter - boundWidth / 2F).toInt()
        val top = (circleCenter - boundHeight / 2F).toInt()
        // A non-positive size leaves the bounds set by an earlier pass untouched.
        if (boundWidth <= 0 || boundHeight <= 0) {
            return
        }
        arrowDrawable.setBounds(left, top, left + boundWidth, top + boundHeight)
    }

    override fun drawContent(canvas: Canvas) {
        super.drawContent(canvas)
        // Must run before drawCenterTriangles because it sets the arcPaint color that the arcs and
        // serifs then use.
        clearCanvas(canvas)
        drawCenterTriangles(canvas)
    }

    /**
     * Draws the drawable rotated by -value around (circleCenter, circleCenter). The save and
     * restore keep that rotation off later drawing.
     */
    private fun clearCanvas(canvas: Canvas) {
        if (isValueInRange()) {
            arcPaint.color = validColor
        } else {
            arcPaint.color = invalidColor
        }
        canvas.save()
        canvas.rotate(-value, circleCenter, circleCenter)
        arrowDrawable.draw(canvas)
        canvas.restore()
    }

    private fun drawCenterTriangles(canvas: Canvas) {
        if (!hasBoundaryAngles()) {
            return
        }

        // Inset by boundaryStrokeMargin at top and left. On the right and bottom it ends at
        // viewBounds' edge, minus the margin, plus framePaint's stroke width.
        val oval = RectF()
        oval.set(
            boundaryStrokeMargin,
            boundaryStrokeMargin,
            viewBounds.right - boundaryStrokeMargin + framePaint.strokeWidth,
            viewBounds.bottom - boundaryStrokeMargin + framePaint.strokeWidth
        )

        // Canvas angles run clockwise from the positive x axis, so this arc starts at the left
        // side (180) and sweeps -value degrees. value.toInt() truncates toward zero, so 15.8
        // places the serif at 195.
        drawCircleSerif(canvas, 180 + value.toInt(), 6F, arcPaint, boundaryStrokeMargin)
        drawCircleSerif(canvas, 180, 6F, arcPaint, boundaryStrokeMargin)
        canvas.drawArc(oval, 180F, -value, false, arcPaint)
        // The same serifs and arc, mirrored on the right side around 0 degrees.
        if (symmetricAngleStrokes) {
            drawCircleSerif(canvas, value.toInt(), 6F, arcPaint, boundaryStrokeMargin)
            drawCircleSerif(canvas, 0, 6F, arcPaint, boundaryStrokeMargin)
            canvas.drawArc(oval, 0F, -value, false, arcPaint)
        }

        // Limit serifs are longer (8 against 6) and use framePaint. The top limit sits at 180 -
        // topBoundaryAngle on the left and -topBoundaryAngle on the right, and the bottom limit at
        // 180 + bottomBoundaryAngle and bottomBoundaryAngle.
        if (topBoundaryAngle > 0) {
            drawCircleSerif(canvas, 180 - topBoundaryAngle, 8F, framePaint)
            if (symmetricAngleStrokes) {
                drawCircleSerif(canvas, -topBoundaryAngle, 8F, framePaint)
            }
        }

        if (bottomBoundaryAngle > 0) {
            drawCircleSerif(canvas, 180 + bottomBoundaryAngle, 8F, framePaint)
            if (symmetricAngleStrokes) {
                drawCircleSerif(canvas, bottomBoundaryAngle, 8F, framePaint)
            }
        }

    }

    override fun drawOverlay(canvas: Canvas) {
        // Shows -value, the same sign the range check uses. The x is half the width, and the
        // baseline is measuredWidth plus one text height down.
        canvas.drawText(formatAngle(-value),  measuredWidth.toFloat() / 2, measuredWidth.toFloat() + textHeight(textPaint), textPaint)
    }

    companion object
}
