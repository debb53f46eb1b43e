/*
 * A base view that stores a numeric value, eases it toward a target one step per call, and hands
 * drawing to subclasses. setValueAnimated sets the target and jumps straight to it when smoothing
 * is off. stepTowardDestination moves value part of the way and invalidates. onDraw then calls
 * drawContent, followed by drawOverlay when withLegend is set. Both stored values pass through
 * sanitizeValue, which subclasses override to restrict the range.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

abstract class IndicatorView(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * When false, every change is immediate and stepTowardDestination only redraws.
     */
    protected open val canChangeSmoothly = true
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Target for stepTowardDestination; it is sanitized like value, so a subclass range also
     * limits the target.
     */
    private var destinationValue = 0F
        set(v) {
            field = sanitizeValue(v)
        }
    protected var value = 0F
        set(v) {
            field = sanitizeValue(v)
        }
    var withLegend = true
    protected val screenDensity by lazy { this.resources.displayMetrics.density }

    // Если View имеет размер 0x0, отрисовка отключается. Чего нельзя допустить
    override fun setVisibility(visibility: Int) {
        // Поэтому не сохраняем размер отрисовки View,
        // а только сохраняем видимость.
        super.setVisibility(if (visibility == View.GONE) View.INVISIBLE else visibility)
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.IndicatorView, 0, 0)
        typedArray.apply {
            try {
                textPaint.color = getColor(R.styleable.IndicatorView_textColor, Color.WHITE)
                textPaint.textSize = getDimension(R.styleable.IndicatorView_textSize, 24F)
                withLegend = getBoolean(R.styleable.IndicatorView_withLegend, true)
            } finally {
                recycle()
            }
        }
        // Transforms such as scale and rotation are applied around the top-left corner.
        pivotX = 0F
        pivotY = 0F
        // Re-applies the visibility through the override, so a GONE coming from layout attributes
        // becomes INVISIBLE.
        visibility = this.visibility
    }

    /**
     * The target is always updated. When animate is false or smoothing is off, the value also
     * jumps there, so later steps move nothing.
     */
    open fun setValueAnimated(v: Float, animate: Boolean = true) {
        if (!canChangeSmoothly || !animate) {
            value = v
        }
        destinationValue = v
    }

    protected open fun sanitizeValue(v: Float) = v

    fun stepTowardDestination() {
        if (canChangeSmoothly) {
            // Each call covers a third of the remaining gap: from 0 toward 90 the value goes 30,
            // 50, 63.3 and approaches the target without reaching it. The motion continues only
            // while this is called again.
            val d = (destinationValue - value) / animationDuration
            value += d
        }
        invalidate()
    }

    companion object {
        /**
         * Divisor for each step, not a time unit.
         */
        private val animationDuration = 3L
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        // Не рисуем в редакторе Android Studio
        if (isInEditMode) {
            return
        }

        clearCanvas(canvas)
        drawContent(canvas)
        if (withLegend) {
            drawOverlay(canvas)
        }
    }

    private fun clearCanvas(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)
    }

    /**
     * No decimals; the value is rounded, e.g. 7.6 gives 8.
     */
    open fun formatValue(value: Float): String = String.format("%.0f", value)

    abstract fun drawContent(canvas: Canvas)
    abstract fun drawOverlay(canvas: Canvas)
}
