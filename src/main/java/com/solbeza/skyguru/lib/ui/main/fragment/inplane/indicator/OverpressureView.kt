/*
 * Draws a line chart of the latest 80 samples taken from TiltState.filter. The chart sits over a
 * background split into three bands at the PressureGauge's light and medium borders, with
 * whole-number gridlines, a left value axis, a title and a max/min caption. The PressureGauge
 * built from XML attributes holds the value range, borders and paints that every drawing step
 * reads. onMeasure sets the size, text metrics and graph area that valueToY and the drawing steps
 * rely on; until it runs they are all zero. drawContent loads the samples that drawOverlay later
 * labels, so drawOverlay depends on drawContent having run at least once.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.ceil
import unnamed.IndicatorView
import unnamed.PressureGauge
import unnamed.R
import unnamed.TiltState

class OverpressureView(context: Context, attrs: AttributeSet? = null) : IndicatorView(context, attrs) {

    /**
     * Text metrics and graph area, all in pixels; set in onMeasure and zero until then.
     */
    private var textHeight: Int = 0
    private var graphWidth: Float = 0.toFloat()
    private var graphHeight: Float = 0.toFloat()
    /**
     * Width of the left gutter for axis labels, measured from the text "10" so two-digit labels
     * fit; the graph starts at this x.
     */
    private var labelWidth: Int = 0
    private var topMargin: Int = 0
    private var textDescent: Int = 0
    private var textPadding: Int = 0

    override val canChangeSmoothly: Boolean = false

    /**
     * Assigned in drawContent, so reading it before a draw throws
     * UninitializedPropertyAccessException; last() also needs at least one sample.
     */
    private lateinit var overpressureArray: FloatArray

    /**
     * Created on first use, copying textPaint's colour at that moment; onMeasure then keeps its
     * text size equal to textPaint's.
     */
    private val minMaxPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.color = textPaint.color
        }
    }

    /**
     * Sample source captured once at construction; drawContent asks it for latest(80) on every
     * frame.
     */
    private var scale = TiltState.filter
    private val renderer: PressureGauge
    /**
     * Values shown only in the caption: min follows TiltState.rollScale and max follows
     * TiltState.pitchScale through the listeners registered in init. The axis range comes from
     * renderer instead.
     */
    private var minValue: Float = 1f

    private var maxValue: Float = 1f

    private var title: String

    init {
        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.OverpressureView, 0, 0)

        try {
            // startValue and value both read lastValueRatioX. value is built from measuredWidth,
            // which is 0 before the first measure, so it starts at 0 until onMeasure recomputes
            // it.
            renderer = PressureGauge(lightBorder = a.getFloat(R.styleable.OverpressureView_lightTurbulenceBorder, 2.5f),
                    mediumBorder = a.getFloat(R.styleable.OverpressureView_mediumTurbulenceBorder, 4.75f),
                    minValue = a.getFloat(R.styleable.OverpressureView_minValue, 0f),
                    maxValue = a.getFloat(R.styleable.OverpressureView_maxValue, 5f),
                    startValue = a.getFloat(R.styleable.OverpressureView_lastValueRatioX, 0.9f),
                    value = measuredWidth * a.getFloat(R.styleable.OverpressureView_lastValueRatioX, 0.9F) / 80,
                    primaryStrokeWidth = a.getFloat(R.styleable.OverpressureView_graphStrokeWidth, 2f) * screenDensity,
                    primaryColor = a.getColor(R.styleable.OverpressureView_graphColor, PressureGauge.cyan),
                    secondaryStrokeWidth = a.getFloat(R.styleable.OverpressureView_lastValuePointStrokeWidth, 3f) * screenDensity,
                    secondaryColor = a.getColor(R.styleable.OverpressureView_lastValuePointColor, PressureGauge.brightGreen),
                    minColor = a.getColor(R.styleable.OverpressureView_highBackgroundColor, PressureGauge.redTranslucent),
                    maxColor = a.getColor(R.styleable.OverpressureView_mediumBackgroundColor, PressureGauge.orangeTranslucent),
                    valueColor = a.getColor(R.styleable.OverpressureView_lightBackgroundColor, PressureGauge.greenTranslucent),
                    labelStrokeWidth = a.getFloat(R.styleable.OverpressureView_axisStrokeWidth, 2f) * screenDensity,
                    labelColor = a.getColor(R.styleable.OverpressureView_axisColor, PressureGauge.white),
                    labelTextSize = 16f,
                    tickStrokeWidth = a.getFloat(R.styleable.OverpressureView_gridStrokeWidth, 1f) * screenDensity,
                    tickColor = a.getColor(R.styleable.OverpressureView_gridColor, PressureGauge.grayLight),
                    markStrokeWidth = a.getFloat(R.styleable.OverpressureView_backgroundDividerStrokeWidth, 1f) * screenDensity,
                    backgroundColor = a.getColor(R.styleable.OverpressureView_backgroundMediumDividerColor, PressureGauge.red),
                    markColor = a.getColor(R.styleable.OverpressureView_backgroundLightDividerColor, PressureGauge.green))
        } finally {
            // Recycled in finally so the TypedArray is released even if building the gauge throws.
            a.recycle()
        }

        // Seed from the current scale, then keep up with changes. Neither listener calls
        // invalidate, so the caption changes on the next redraw.
        minValue = TiltState.rollScale
        TiltState.onRollScaleChanged { minValue = it }

        maxValue = TiltState.pitchScale
        TiltState.onPitchScaleChanged { maxValue = it }

        title = context.getString(R.string.locale_turbulence_meter)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == View.MeasureSpec.EXACTLY) {
            if (heightMode == View.MeasureSpec.EXACTLY) {
                // Must Conform To Sizes
                setMeasuredDimension(width, height)
            } else if (heightMode == View.MeasureSpec.AT_MOST) {
                // Under AT_MOST the height is the smaller of width / 1.5 and the offered height, so
                // it never exceeds the offered height.
                setMeasuredDimension(width,
                        Math.min(
                                (width / 1.5f).toInt(),
                                height
                        ))
            } else { // Unspecified Height Spec
                setMeasuredDimension(width,
                        (width / 1.5f).toInt())
            }
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            if (heightMode == View.MeasureSpec.EXACTLY) {
                // Example: width AT_MOST 300 and height EXACTLY 400 give a width of max(600, 300)
                // = 600.
                setMeasuredDimension(
                        Math.max(
                                (height * 1.5f).toInt(),
                                width
                        ), height)
            } else if (heightMode == View.MeasureSpec.AT_MOST) {
                // Example: width 600 and height 500, both AT_MOST, give 600 by max(400, 500) =
                // 500.
                setMeasuredDimension(width,
                        Math.max(
                                (width / 1.5f).toInt(),
                                height
                        ))
            } else { // Unspecified Height Spec
                setMeasuredDimension(width,
                        (width / 1.5f).toInt())
            }
        } else { // Unspecified Width Spec
            if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                // With no constraints the view asks for 400 by 300, the same 3:2 ratio used by the
                // other branches.
                setMeasuredDimension(2 * 200, 2 * 150)
            } else { //Height is Specified
                // Adjust Width Given Desired Aspect Ratio
                setMeasuredDimension(
                        (height * 1.5f).toInt(), height)
            }
        }

        // Redo Paints / Text Bounds
        textPaint.textSize = measuredHeight * 0.1f
        // Text size is 10% of the measured height, and the min/max
        // caption uses the same size.
        minMaxPaint.textSize = textPaint.textSize

        // Example: if descent minus ascent comes to 30, topMargin is 42, the bottom gutter
        // (textDescent) is 30 and textPadding is 6.
        textHeight = (textPaint.descent() - textPaint.ascent()).toInt()
        labelWidth = textPaint.measureText("10").toInt()
        topMargin = (textHeight * 1.4).toInt()
        textDescent = textHeight
        textPadding = (0.2 * textHeight).toInt()

        // Redo Graph Size
        graphWidth = (measuredWidth - labelWidth).toFloat()
        // The graph area lies right of the label gutter, between the top margin and a bottom
        // gutter one text height tall.
        graphHeight = (measuredHeight - topMargin - textDescent).toFloat()

        // Horizontal pixels per sample, so that 80 steps span startValue of the graph width.
        // Example: graphWidth 560 and startValue 0.9 give 6.3 px, and 80 steps span 504 px.
        renderer.value = graphWidth * renderer.startValue / 80
    }

    override fun formatValue(value: Float): String {
        return renderer.formatValue(value)
    }

    /**
     * Maps a value linearly from renderer's min..max onto the graph: minValue lands at the graph
     * bottom and maxValue graphHeight above it. Example: range 0..5, measuredHeight 300,
     * textDescent 30 and graphHeight 228 map 2.5 to 300 - 30 - 114 = 156.
     */
    private fun valueToY(value: Float): Float {
        return measuredHeight - textDescent -
                (graphHeight * ((value - renderer.minValue) / (renderer.maxValue - renderer.minValue)))
    }

    /**
     * Picks the gridline spacing in whole units so that labels, each one text height tall, fit in
     * the graph height. Example: range 0..5 with room for 7 labels gives ceil(5/7) = 1; with room
     * for 2 it gives ceil(2.5) = 3.
     */
    private fun gridStepCount(): Int {
        val textHeight = (textPaint.descent() - textPaint.ascent())
        val maxTicks = (graphHeight / textHeight).toInt()
        return ceil(((renderer.maxValue - renderer.minValue) / maxTicks).toDouble()).toInt()
    }

    /**
     * Labels the newest sample above its dot. It then draws the title at the top left of the graph
     * and the caption right-aligned to the graph's right edge, just below the graph.
     */
    override fun drawOverlay(canvas: Canvas) {
        val strValue = formatValue(overpressureArray.last())
        val graphStep = renderer.value * overpressureArray.size

        // Centred on the dot's x; adding ascent, which is negative, lifts the baseline above the
        // point.
        canvas.drawText(
                strValue,
                labelWidth + graphStep - textPaint.measureText(strValue) / 2,
                valueToY(overpressureArray.last()) + textPaint.ascent(),
                textPaint
        )


        val minMaxTxt = "Max ${formatValue(maxValue)}, Min ${formatValue(minValue)}"
        canvas.drawText(title,
                labelWidth.toFloat(), topMargin - textHeight / 2f, textPaint)
        canvas.drawText(minMaxTxt, labelWidth + graphWidth - minMaxPaint.measureText(minMaxTxt),
                topMargin + graphHeight + textHeight, minMaxPaint
        )
    }

    /**
     * Order matters: the bands and gridlines are painted first, then the line on top of them, then
     * the marker dot over the line's end.
     */
    override fun drawContent(canvas: Canvas) {
        overpressureArray = scale.latest(80)
        drawGrid(canvas)
        drawBars(canvas)
        clearCanvas(canvas)
    }

    /**
     * Marks the newest sample with a dot whose radius equals the secondary paint's stroke width,
     * at the same x as the value label in drawOverlay.
     */
    private fun clearCanvas(canvas: Canvas) {
        val graphStep = renderer.value * overpressureArray.size
        canvas.drawCircle(
                labelWidth + graphStep,
                valueToY(overpressureArray.last()),
                renderer.secondaryPaint.strokeWidth,
                renderer.secondaryPaint)
    }

    /**
     * Joins each sample to the one before it. Index 0 is skipped because it has no predecessor, so
     * n samples give n - 1 segments, with sample i at labelWidth + value * i.
     */
    private fun drawBars(canvas: Canvas) {
        overpressureArray.indices.filter { it != 0 }.forEach {
            val step = it
            val x1 = labelWidth + renderer.value * (step - 1)
            val y1 = valueToY(overpressureArray[step - 1])
            val x2 = labelWidth + renderer.value * step
            val y2 = valueToY(overpressureArray[step])
            canvas.drawLine(x1, y1, x2, y2, renderer.primaryPaint)
        }
    }

    /**
     * Paints the three bands from top to bottom: minPaint above mediumBorder, maxPaint between the
     * two borders and valuePaint below lightBorder. The two divider lines are then drawn over
     * them.
     */
    private fun drawGrid(canvas: Canvas) {
        val step = gridStepCount()
        if (step < 0) {
            return
        }

        canvas.drawRect(labelWidth.toFloat(), topMargin.toFloat(),
                measuredWidth.toFloat(), valueToY(renderer.mediumBorder),
                renderer.minPaint)

        canvas.drawRect(labelWidth.toFloat(), valueToY(renderer.mediumBorder),
                measuredWidth.toFloat(), valueToY(renderer.lightBorder),
                renderer.maxPaint)

        canvas.drawRect(labelWidth.toFloat(), valueToY(renderer.lightBorder),
                measuredWidth.toFloat(), (measuredHeight - textDescent).toFloat(),
                renderer.valuePaint)

        canvas.drawLine(labelWidth.toFloat(), valueToY(renderer.lightBorder), measuredWidth.toFloat(),
                valueToY(renderer.lightBorder), renderer.markPaint)

        canvas.drawLine(labelWidth.toFloat(), valueToY(renderer.mediumBorder), measuredWidth.toFloat(),
                valueToY(renderer.mediumBorder), renderer.backgroundPaint)

        // Gridlines at whole values from minValue to maxValue, both truncated to Int, every step
        // units; the line at 0 uses the axis paint. Labels sit at x = 5 in the gutter, with the
        // baseline dropped by about a third of the text height so they sit roughly centred on the
        // line.
        for (i in (renderer.minValue.toInt()..(renderer.maxValue.toInt())).step(step)) {
            val y = valueToY(i.toFloat())
            canvas.drawLine(labelWidth.toFloat(), y, measuredWidth.toFloat(), y,
                    if (i == 0) renderer.labelPaint else renderer.tickPaint)
            canvas.drawText(i.toString(), 5.0f, y + (textPaint.descent() - textPaint.ascent()) / 3.1f, textPaint)
        }

        // Vertical axis along the gutter edge, from the top margin to the graph bottom.
        canvas.drawLine(labelWidth.toFloat(), topMargin.toFloat(), labelWidth.toFloat(),
                (measuredHeight - textDescent).toFloat(), renderer.labelPaint)
    }

    companion object

}
