/*
 * Draws an altitude gauge whose tick scale slides past the dial as the value changes, with the
 * whole-foot value printed under the dial. Tick spacing and count come from the label text size
 * set in onMeasure, so drawing depends on a measure pass having run first. Each draw works out the
 * top tick value and a fractional pixel offset, then steps one spacing and one valueStep per tick.
 * Ticks fade with distance from the circle center, and only every second step is labelled. Values
 * come from TiltState at construction and on each altitude update.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import kotlin.math.abs
import unnamed.RoundIndicatorView
import unnamed.TiltState

/**
 * Round gauge whose tick scale scrolls with the current value, with the value printed in feet
 * below the dial.
 */
class AltitudeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RoundIndicatorView(context, attrs) {

    /**
     * Label ascent in pixels, also used as the vertical gap between adjacent ticks; stays 0 until
     * onMeasure runs.
     */
    private var textAscent = 0f
    private var tickCount = 0
    private var majorTickLength = 40f
    private var midTickLength = 30f
    private var minorTickLength = 20f
    private var tickOriginX = 100f
    private val labelPaint = Paint()
    private val tickPaint = Paint()

    /**
     * Value difference between adjacent ticks: every tick at a multiple of 2 steps gets a label,
     * and multiples of 4 get the longest mark.
     */
    var valueStep = 250

    init {
        with(labelPaint) {
            color = Color.WHITE
            style = Paint.Style.STROKE
            textSize = 16f
            alpha = 255
        }
        with(tickPaint) {
            color = framePaint.color
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }
        // Takes the current value once with the second argument false, then re-targets on every
        // TiltState altitude update.
        setValueAnimated(TiltState.altitude, false)
        TiltState.onAltitudeChanged { value -> setValueAnimated(value) }
    }

    /**
     * All sizes scale with the measured width, and tickCount = width / ascent, so ticks one ascent
     * apart cover the full width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        with(labelPaint) {
            textSize = 0.09f * measuredWidth
            textAscent = -ascent()
            tickCount = (measuredWidth / textAscent).toInt()
        }
        majorTickLength = 0.18f * measuredWidth
        midTickLength = 0.14f * measuredWidth
        minorTickLength = 0.1f * measuredWidth
        tickOriginX = 0.35f * measuredWidth
    }

    override fun sanitizeValue(value: Float): Float {
        // Negative readings are clamped to 0, so the scale never shows values below zero.
        return if (value > 0) value else 0f
    }

    override fun formatValue(value: Float): String {
        // Rounds to whole feet and uses the default locale's number format.
        return String.format("%.0f ft", value)
    }

    override fun drawOverlay(canvas: Canvas) {
        // The baseline sits at measuredWidth plus the text height, which places the readout below
        // the square dial area.
        canvas.drawText(formatValue(value), measuredWidth / 2f, measuredWidth + textHeight(textPaint), textPaint)
    }

    override fun drawContent(canvas: Canvas) {
        super.drawContent(canvas)
        clearCanvas(canvas)
    }

    private fun clearCanvas(canvas: Canvas) {
        // Example with valueStep 250, tickCount 10, value 1100: dividedValue = 2350,
        // underlyingTickValue = 2250, offset = (100 + 125) / 250 = 0.9 ascents. Tick i is drawn at
        // y = width - (0.9 + i) ascents with value 2250 - 250i, so values get smaller going up.
        val dividedValue = value + valueStep * tickCount / 2
        val underlyingTickValue = dividedValue - dividedValue % valueStep
        val offset = (dividedValue - underlyingTickValue + valueStep / 2) / valueStep * textAscent

        for (i in 0 until tickCount) {
            drawTick(canvas, measuredWidth - (offset + i * textAscent), underlyingTickValue - i * valueStep)
        }
    }

    private fun drawTick(canvas: Canvas, y: Float, tickValue: Float) {
        // Ticks for negative values are skipped, leaving that part of the scale empty.
        if (tickValue < 0) return

        labelPaint.apply {
            val currentAlpha = alpha
            // Ticks fade out with their distance from the circle center
            val centerDistance = abs(circleCenter - y)
            // Gives 1 at the circle center and falls linearly to 0 at a distance equal to
            // circleCenter.
            val relativeAlpha = 1 - centerDistance / circleCenter
            val newAlpha = (alpha * relativeAlpha).toInt()

            tickPaint.alpha = newAlpha

            val shouldDrawTick: Boolean
            val length: Float
            // With valueStep 250: 1000 gets a long labelled tick, 500 a medium labelled tick, and
            // 250 a short unlabelled one.
            if (tickValue % (valueStep * 4) == 0f) {
                shouldDrawTick = true
                length = majorTickLength
            } else if (tickValue % (valueStep * 2) == 0f) {
                shouldDrawTick = true
                length = midTickLength
            } else {
                shouldDrawTick = false
                length = minorTickLength
            }

            canvas.drawLine(tickOriginX - length / 2, y, tickOriginX + length / 2, y, tickPaint)
            // tickPaint alpha is set back to the label paint's alpha, not to its own earlier
            // value.
            tickPaint.alpha = currentAlpha

            if (shouldDrawTick) {
                alpha = newAlpha
                val label = tickValue.toInt().toString()
                // Subtracting the negative ascent moves the label one ascent to the right of the
                // major tick's end; adding a third of the text height lowers it toward the tick
                // line.
                canvas.drawText(label, tickOriginX + majorTickLength / 2 - ascent(), y + (descent() - ascent()) / 3.1f, this)
                alpha = currentAlpha
            }
        }
    }

    companion object AltitudeViewCompanion
}
