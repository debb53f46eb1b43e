/*
 * Draws the latest 50 samples from TiltState.filter as a line inside a round indicator, filling
 * the circle and marking the newest sample with a dot. Each sample's height is scaled against the
 * filter's own min and max, then multiplied by a factor that grows with x along a circular
 * profile, so points near the left edge stay close to circleCenter. drawContent loads the samples
 * and rebuilds the per-sample spacing on every frame before drawing. drawOverlay prints the newest
 * value beneath the circle from those samples.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import kotlin.math.sqrt
import unnamed.PressureGauge
import unnamed.R
import unnamed.RoundIndicatorView
import unnamed.TiltState

class RoundOverpressureView(context: Context, attrs: AttributeSet? = null) : RoundIndicatorView(context, attrs) {

    override val canChangeSmoothly: Boolean
        get() = false

    /**
     * Assigned in drawContent; drawOverlay reads it, so a draw must have run first or the read
     * throws.
     */
    lateinit var overpressureArray: FloatArray

    private val outerPath: Path = Path()
    private val innerPath: Path = Path()

    private var scale = TiltState.filter
    private val renderer: PressureGauge

    init {
        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.OverpressureView, 0, 0)

        try {
            // value uses measuredWidth, which is 0 during construction, but drawContent overwrites
            // it before each draw.
            renderer = PressureGauge(lightBorder = a.getFloat(R.styleable.OverpressureView_lightTurbulenceBorder, 2.5f),
                    mediumBorder = a.getFloat(R.styleable.OverpressureView_mediumTurbulenceBorder, 4.75f),
                    minValue = a.getFloat(R.styleable.OverpressureView_minValue, 0f),
                    maxValue = a.getFloat(R.styleable.OverpressureView_maxValue, 5f),
                    startValue = a.getFloat(R.styleable.OverpressureView_lastValueRatioX, 0.7f),
                    value = measuredWidth * a.getFloat(R.styleable.OverpressureView_lastValueRatioX, 0.5F) / 50,
                    primaryStrokeWidth = a.getFloat(R.styleable.OverpressureView_graphStrokeWidth, 2f) * screenDensity,
                    primaryColor = a.getColor(R.styleable.OverpressureView_graphColor, PressureGauge.cyan),
                    secondaryStrokeWidth = a.getFloat(R.styleable.OverpressureView_lastValuePointStrokeWidth, 3f) * screenDensity,
                    secondaryColor = a.getColor(R.styleable.OverpressureView_lastValuePointColor, PressureGauge.brightGreen),
                    minColor = a.getColor(R.styleable.OverpressureView_highBackgroundColor, PressureGauge.redTranslucent),
                    maxColor = a.getColor(R.styleable.OverpressureView_mediumBackgroundColor, PressureGauge.orangeTranslucent),
                    labelStrokeWidth = a.getFloat(R.styleable.OverpressureView_axisStrokeWidth, 2f) * screenDensity,
                    labelColor = a.getColor(R.styleable.OverpressureView_axisColor, PressureGauge.white),
                    labelTextSize = 16f,
                    tickStrokeWidth = a.getFloat(R.styleable.OverpressureView_gridStrokeWidth, 1f) * screenDensity,
                    tickColor = a.getColor(R.styleable.OverpressureView_gridColor, PressureGauge.grayLight),
                    markStrokeWidth = a.getFloat(R.styleable.OverpressureView_backgroundDividerStrokeWidth, 1f) * screenDensity,
                    markColor = a.getColor(R.styleable.OverpressureView_backgroundLightDividerColor, PressureGauge.green))
            showCenters = false
        } finally {
            a.recycle()
        }
    }

    override fun formatValue(value: Float): String {
        return renderer.formatValue(value)
    }

    /**
     * Returns y / h, since h - (h - y) is y, for a circle of radius h = 3 * circleRadius - 10 with
     * x = h - deltaY. Example: circleRadius 100 gives h = 290; deltaY 0 gives 0, deltaY 145 gives
     * about 0.87 and deltaY 290 gives 1.
     */
    private fun radiusFactor(deltaY: Float): Float {
        val h = circleRadius + 2 * (circleRadius - 5f)
        val x = h - deltaY
        val y = sqrt(h * h - x * x)

        return (h - (h - y)) / h
    }

    /**
     * Moves a sample up from circleCenter by the full view width times its position between
     * scale.min and scale.max, damped by radiusFactor at the pixel x passed as valueX.
     */
    private fun valueToAngleY(valueX: Float, valueY: Float): Float {
        // A flat series (every sample alike) has no span and stays at circleCenter.
        if (scale.max == scale.min) return circleCenter
        return circleCenter -
                measuredWidth * ((valueY - scale.min) / (scale.max - scale.min)) *
                radiusFactor(valueX)
    }

    override fun drawContent(canvas: Canvas) {
        // The base round indicator draws first, so the fill and the line go on top of it.
        super.drawContent(canvas)
        overpressureArray = scale.latest(50)
        // Pixels per sample, recomputed each frame from the current width. Example: width 500 and
        // startValue 0.7 give 7 px, so 50 steps span 350 px.
        renderer.value = measuredWidth * renderer.startValue / 50

        clearCanvas(canvas)
        drawBars(canvas)
        drawCenterTriangles(canvas)
    }

    private fun clearCanvas(canvas: Canvas) {
        // Reset before adding the arc; otherwise each frame would append another oval to the same
        // path.
        outerPath.reset()
        outerPath.addArc(viewBounds, 0f, 360f)
        canvas.drawPath(outerPath, renderer.valuePaint)
    }

    private fun drawCenterTriangles(canvas: Canvas) {
        // The same x serves as the position and as the radiusFactor input, so the dot follows the
        // same scaling as the line.
        val step = renderer.value * overpressureArray.size
        val sup = renderer.value * overpressureArray.size
        canvas.drawCircle(
                step, valueToAngleY(sup, overpressureArray.last()),
                renderer.secondaryPaint.strokeWidth, renderer.secondaryPaint
        )
    }

    private fun drawBars(canvas: Canvas) {
        // Uses the same segment scheme as the flat chart but with no gutter: sample i sits at x =
        // value * i, and each y is scaled by radiusFactor at that x.
        overpressureArray.indices.filter { it != 0 }.forEach {
            val step = it
            val x1 = renderer.value * (step - 1)
            val y1 = valueToAngleY(renderer.value * (step - 1), overpressureArray[step - 1])
            val x2 = renderer.value * step
            val y2 = valueToAngleY(renderer.value * step, overpressureArray[step])

            canvas.drawLine(x1, y1, x2, y2, renderer.primaryPaint)
        }
    }

    override fun drawOverlay(canvas: Canvas) {
        val strValue = formatValue(overpressureArray.last())
        // Anchored at half the width, with the baseline one text height below y = measuredWidth.
        canvas.drawText(strValue, measuredWidth / 2f, measuredWidth + textHeight(textPaint), textPaint)
    }

    /**
     * Every value passed in is multiplied by 9.8.
     */
    override fun sanitizeValue(value: Float): Float {
        return value * 9.8f
    }

    companion object

}
