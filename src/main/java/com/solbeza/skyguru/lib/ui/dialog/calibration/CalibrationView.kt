/*
 * Draws a circular level with a crosshair ring and a dot that shows device pitch and roll. Callers
 * set pitch and roll, which are clamped and combined into a tilt that switches the state between
 * OK and WARN, and the listener is notified on each switch. A caller must call stepAnimation
 * repeatedly to move the dot toward those angles and redraw. Size and padding are set in
 * onMeasure, so the drawing positions are only meaningful after measurement.
 */
package com.solbeza.skyguru.lib.ui.dialog.calibration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CalibrationView(
        context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    interface Listener {
        fun onStateChanged(state: State)
    }

    private val ringPaint: Paint
    private val dotPaint: Paint
    private val crosshairPaint: Paint
    private var state: State

    enum class State {
        OK,
        WARN
    }

    /**
     * Stored within -90..90, so 120 becomes 90. Every assignment recomputes tilt and may notify
     * the listener.
     */
    internal var pitch: Float = 0f
        set(pitch) {
            field = if (pitch > 90) 90f else if (pitch < -90) -90f else pitch
            updateState()
        }

    internal var roll: Float = 0f
        set(angle) {
            field = if (angle > 90) 90f else if (angle < -90) -90f else angle
            updateState()
        }

    /**
     * Magnitude of the target pitch and roll, not of the animated values, so state and dot
     * visibility react before the dot has moved.
     */
    private var tilt: Double = 0.toDouble()
    private var animatedPitch: Float = 0.toFloat()
    private var animatedRoll: Float = 0.toFloat()
    private var strokePadding: Float = 0.toFloat()
    private var drawWidth: Float = 0.toFloat()

    var listener: Listener? = null

    init {
        val density = resources.displayMetrics.density
        ringPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        ringPaint.color = 0xffffffff.toInt()
        ringPaint.strokeWidth = 6f * density
        ringPaint.style = Paint.Style.STROKE

        crosshairPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        crosshairPaint.color = 0xffffffff.toInt()
        crosshairPaint.strokeWidth = 1f * density
        crosshairPaint.style = Paint.Style.STROKE

        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dotPaint.color = 0xffffffff.toInt()
        dotPaint.strokeWidth = 2f * density
        dotPaint.style = Paint.Style.FILL

        state = CalibrationView.State.OK
    }

    private fun updateState() {
        // Example: pitch 30 and roll 30 give a tilt of about 42.4, which is over 40, so OK
        // switches to WARN. The listener fires only on a switch, never for repeated values on the
        // same side of 40.
        tilt = Math.sqrt((pitch * pitch + roll * roll).toDouble())
        if (tilt > 40) {
            if (state == State.OK) {
                state = State.WARN
                listener?.onStateChanged(state)
            }
        } else {
            if (state == State.WARN) {
                state = State.OK
                listener?.onStateChanged(state)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is measured with the width spec, so the drawing math uses the width as the size
        // in both directions. Half the ring stroke is reserved on each side so the ring is not
        // clipped.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        strokePadding = ringPaint.strokeWidth / 2
        drawWidth = measuredWidth - 2 * strokePadding
    }

    // Moves the drawn indicator a third of the way towards the current angles
    fun stepAnimation() {
        // Example: starting at 0 with a target of 9, the values go 3, 5, 6.33, shrinking the gap
        // by a third on each step.
        animatedPitch += (pitch - animatedPitch) / 3
        animatedRoll += (roll - animatedRoll) / 3
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        val centre = drawWidth / 2 + strokePadding
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawCircle(centre, centre, centre - strokePadding, ringPaint)
        canvas.drawLine(centre, strokePadding, centre, drawWidth, crosshairPaint)
        canvas.drawLine(strokePadding, centre, drawWidth, centre, crosshairPaint)
        drawLevelIndicator(canvas)
    }

    private fun drawLevelIndicator(canvas: Canvas) {
        // Angles past 60 would place the dot outside the drawing area, so it is hidden once the
        // target tilt exceeds 60, even while the animated position is still inside.
        if (tilt > 60) {
            return
        }
        val x = indicatorX
        val y = indicatorY
        canvas.drawCircle(x, y, dotPaint.strokeWidth, dotPaint)
        canvas.drawLine(x - 2 * dotPaint.strokeWidth, y, x + 2 * dotPaint.strokeWidth, y, crosshairPaint)
        canvas.drawLine(x, y - 2 * dotPaint.strokeWidth, x, y + 2 * dotPaint.strokeWidth, crosshairPaint)
    }

    // Angles from -60 to 60 span the whole drawing width
    private val indicatorX: Float
        get() = strokePadding + drawWidth * ((animatedRoll + 60) / 120)

    /**
     * Pitch grows upwards: pitch 60 gives y = strokePadding at the top, 0 gives the centre and -60
     * gives the bottom. Roll 0 likewise puts x at the centre.
     */
    private val indicatorY: Float
        get() = strokePadding + drawWidth * (1 - (animatedPitch + 60) / 120)
}
