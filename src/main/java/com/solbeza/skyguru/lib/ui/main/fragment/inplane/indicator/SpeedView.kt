/*
 * Draws a round speed gauge: a scale of ticks across a configurable arc, a filled hub, a
 * triangular needle turned to the clamped value, and the formatted speed below. Styled attributes
 * read once in init set the maximum, the tick count and the arc width, which fix the start angle
 * and the tick spacing. onMeasure sizes the geometry and turns the needle matrix to the start
 * angle. Each draw then adds only the change since the last draw, so arrowMatrix and currentAngle
 * must always change together.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import unnamed.R
import unnamed.RoundIndicatorView
import unnamed.TiltState

class SpeedView(context: Context, attrs: AttributeSet? = null) : RoundIndicatorView(context, attrs) {
    companion object {
        const val DEF_MAX_SPEED = 1000F
        const val DEF_SPEED_STROKES_AMOUNT = 12
        const val DEF_USED_ANGLES_RANGE = 270
    }

    private var longTickOffset = 5F
    private var shortTickOffset = 2F
    private var hubRadius = 5F
    private var arrowLength = 10F

    private val arrowBounds = RectF()
    private val majorTickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arrowPath = Path()
    private val arrowMatrix = Matrix()

    var maxSpeed = DEF_MAX_SPEED
    val speedStrokesAmount: Int
    val usedAnglesRange: Int

    private val startAngle: Int
    private var currentAngle: Float
    private val angleStep: Float

    init {
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SpeedView, 0, 0).apply {

            try {
                maxSpeed = getFloat(R.styleable.SpeedView_maxSpeed, DEF_MAX_SPEED)
                // One is subtracted, so the default of 12 gives 11 ticks (indices 0 to 10) with 10
                // steps between them.
                speedStrokesAmount = getInteger(R.styleable.SpeedView_speedStrokesAmount, DEF_SPEED_STROKES_AMOUNT) - 1
                // The range is reduced modulo 360 and made positive, with 0 becoming 360: 450
                // gives 90, -90 gives 90 and 720 gives 360.
                usedAnglesRange = getInteger(R.styleable.SpeedView_usedAnglesRange, DEF_USED_ANGLES_RANGE)
                        .rem(360).let { if(it > 0) {it}else if(it < 0) {-it} else{360} }
            } finally {
                recycle()
            }
        }

        majorTickPaint.apply {
            // Both paints copy the inherited frame paint, so the superclass must set it up first;
            // major ticks are twice as thick.
            color = framePaint.color
            strokeWidth = framePaint.strokeWidth * 2
            style = Paint.Style.STROKE
        }

        fillPaint.apply {
            color = framePaint.color
            strokeWidth = framePaint.strokeWidth
            style = Paint.Style.FILL
        }

        // Centers the unused gap at the bottom: with the default range of 270 the gap is 90, so
        // the scale starts at 225 degrees and runs clockwise to -45.
        startAngle = 270 - (360 - usedAnglesRange) / 2
        currentAngle = startAngle.toFloat()
        // With the defaults this is 270 / (11 - 1) = 27 degrees between ticks.
        angleStep = usedAnglesRange.toFloat() / (speedStrokesAmount - 1)

        showCenters = false

        // Shows the current speed without animation first, then follows later changes.
        setValueAnimated(TiltState.speed, false)
        TiltState.onSpeedChanged { setValueAnimated(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These are radial distances from the center for the inner ends of major and minor ticks;
        // every outer end lies at circleRadius.
        longTickOffset = circleCenter - circleRadius * 0.15F
        shortTickOffset = circleCenter - circleRadius * 0.1F
        hubRadius = circleCenter * 0.04F
        arrowLength = circleCenter * 0.8F

        // Clearing both angle and matrix and then rotating by -startAngle points the right-facing
        // needle at the scale start, which matches a value angle of 0.
        currentAngle = 0F
        arrowMatrix.reset()
        setArrowRotation(-startAngle.toFloat())
    }

    private fun getDestinationAngle(): Float {
        // Maps the value linearly onto the arc: 500 of 1000 over 270 degrees gives 135. Because
        // sanitizeValue clamps, the result stays within 0..usedAnglesRange.
        return usedAnglesRange * value / maxSpeed
    }

    override fun sanitizeValue(value: Float) = (when {value < 0 -> 0F; value > maxSpeed -> maxSpeed; else -> value})

    /**
     * Rounds to a whole number and appends the localized unit, so 87.6 becomes 88 followed by the
     * unit.
     */
    fun formatSpeed(speed: Float) = context.getString(R.string.locale_kph).let {"%.0f $it".format(speed)}

    private fun setArrowRotation(angle: Float) {
        // The path is rebuilt each time, so applying the cumulative matrix never compounds earlier
        // transforms.
        arrowPath.reset()
        // The arrow's origin point is at 0 degrees.
        // We then just need to rotate it by the desired angle.
        //  x = xCenter + r*cos(angle)
        //  y = yCenter + r*sin(angle)
        arrowPath.moveTo(circleCenter, circleCenter - hubRadius)
        arrowPath.lineTo(circleCenter, circleCenter + hubRadius)
        // The tip lies on the positive x axis and the base spans the center, so the left-center of
        // the bounds is the hub center, which serves as the pivot.
        arrowPath.lineTo(circleCenter + arrowLength, circleCenter)
        arrowPath.close()
        arrowPath.computeBounds(arrowBounds, true)
        // postRotate adds to earlier rotations, so callers pass only the change in angle; positive
        // degrees turn clockwise on screen.
        arrowMatrix.postRotate(angle, arrowBounds.left, arrowBounds.centerY()) // This does the actual rotation
    }

    override fun drawContent(canvas: Canvas) {
        super.drawContent(canvas)
        clearCanvas(canvas)
        drawCenterTriangles(canvas)
    }

    /**
     * Draws the scale ticks, alternating long (thick) and short ones.
     *
     * @param canvas Current canvas
     */
    private fun clearCanvas(canvas: Canvas) {
        (0..(speedStrokesAmount - 1)).forEach { index ->
            val snapAngle = (startAngle - index * angleStep).toInt().let { if (it < 0) {it + 360} else {it} }
            val isMajor = index % 2 == 0
            canvas.drawLine(
                    circleCenter + (if(isMajor){longTickOffset}else{shortTickOffset}) * cosTable[snapAngle],
                    circleCenter - (if(isMajor){longTickOffset}else{shortTickOffset}) * sinTable[snapAngle],
                    circleCenter + circleRadius * cosTable[snapAngle],
                    circleCenter - circleRadius * sinTable[snapAngle],
                    (if (isMajor) majorTickPaint else framePaint))
        }
    }


    /**
     * Draws the hub circle and the arrow rotated to the current speed.
     *
     * @param canvas Current canvas
     */
    private fun drawCenterTriangles(canvas: Canvas) {
        canvas.drawCircle(circleCenter, circleCenter, hubRadius, fillPaint)

        val destinationAngle = getDestinationAngle()
        // Only the change is posted: moving from 135 to 162 adds 27, so the matrix always holds
        // -startAngle plus the destination angle.
        setArrowRotation(destinationAngle - currentAngle)
        currentAngle = destinationAngle
        arrowPath.transform(arrowMatrix)
        canvas.drawPath(arrowPath, fillPaint)
    }

    override fun drawOverlay(canvas: Canvas) {
        // The baseline sits one text height below measuredWidth, under the dial, and is centered
        // horizontally.
        canvas.drawText(formatSpeed(value), measuredWidth.toFloat() / 2, measuredWidth + textHeight(textPaint), textPaint)
    }

}
