/*
 * Lays out the six flight indicator children in a grid of 2 or 3 columns. An optional arrow button
 * sits at the top, and the visible OverpressureView spans the bottom. On the first measure,
 * collectChildren checks that exactly the required child types are present, records which ones are
 * visible, and inserts the arrow. Measuring takes two passes: the first sizes rows at their
 * natural column width, and the second scales every indicator by one factor so the grid fits the
 * resolved size. The overpressure view then gets the height that is left. onLayout uses the same
 * column rule to place each child in its cell.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator

import android.support.v4.content.ContextCompat
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.min
import unnamed.HorizonView
import unnamed.IndicatorView
import unnamed.R
import unnamed.RoundIndicatorView

class IndicatorContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /**
     * Once set, collectChildren stops running, so the child set and each indicator's visibility
     * are fixed at the first measure.
     */
    private var initialized = false
    private var leftHorizon: HorizonView? = null
    private var rightHorizon: HorizonView? = null
    private var speedView: SpeedView? = null
    private var altitudeView: AltitudeView? = null
    private var roundOverpressureView: RoundOverpressureView? = null
    /**
     * Assigned only when the OverpressureView is visible at collection time; measure, layout and
     * arrow icon all depend on whether it is null.
     */
    private var overpressureView: OverpressureView? = null

    private val indicators = mutableListOf<RoundIndicatorView>()
    private val arrowView = ImageView(context)
    private val hasArrow: Boolean

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.IndicatorContainer, 0, 0)
        try {
            // A type value of 0 means arrow mode with the drawable background; any other value
            // hides the arrow and makes the container transparent.
            hasArrow = ta.getInt(R.styleable.IndicatorContainer_type, 0) == 0
            if (!hasArrow) {
                arrowView.visibility = View.GONE
                setBackgroundColor(Color.TRANSPARENT)
            } else {
                background = ContextCompat.getDrawable(context, R.drawable.shape_indicator_container)
                arrowView.setOnClickListener { stateListener?.onToggle() }
            }
        } finally {
            ta.recycle()
        }

        // A top-left pivot makes any scaling or rotation of the container happen around its
        // top-left corner.
        pivotX = 0f
        pivotY = 0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        collectChildren()
        // The arrow's height is fixed at 9% of the available width.
        arrowView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(widthMeasureSpec) * 0.09f).toInt(), View.MeasureSpec.EXACTLY))
        val arrowHeight = if (hasArrow) arrowView.measuredHeight else 0

        var totalHeight = paddingTop + paddingBottom + arrowHeight
        var totalWidth = paddingLeft + paddingRight
        var maxWidth = totalWidth
        var height = 0
        // Odd counts give 3 columns and even counts give 2. For example, 5 visible indicators form
        // rows of 3 and 2, and 4 form two rows of 2.
        val maxInRow = 2 + indicators.size % 2

        for (i in 0 until indicators.size) {
            val child = indicators[i]
            // Every indicator gets the same exact column width; the height is capped only by the
            // parent's size.
            child.measure(
                    View.MeasureSpec.makeMeasureSpec((View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight) / maxInRow, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.AT_MOST))
            val layoutParams = child.layoutParams as MarginLayoutParams
            totalWidth += child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            maxWidth = max(totalWidth, maxWidth)
            height = max(child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin, height)
            // A row's height is added when the row is complete or is the last row.
            if ((i + 1) % maxInRow == 0 || i == indicators.size - 1) {
                totalHeight += height
                totalWidth = paddingLeft + paddingRight
                height = 0
            }
        }

        overpressureView?.let {
            val layoutParams = it.layoutParams as MarginLayoutParams
            // Pass one: the overpressure view is given the full inner width and an unconstrained
            // height.
            it.measure(
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - layoutParams.leftMargin - layoutParams.rightMargin, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.UNSPECIFIED))
            totalWidth = it.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin + paddingLeft + paddingRight
            maxWidth = max(totalWidth, maxWidth)
            totalHeight += it.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
        }

        val realWidth = View.resolveSize(maxWidth, widthMeasureSpec)
        val realHeight = View.resolveSize(totalHeight, heightMeasureSpec)
        // Example: if the natural rows need 1200 px but the resolved height (minus the arrow) is
        // 900 px and the width fits, factor = 0.75, and every indicator shrinks to 75% in the
        // second pass.
        val xFactor = (realWidth - paddingLeft - paddingRight).toFloat() / (maxWidth - paddingLeft - paddingRight)
        val yFactor = (realHeight - arrowHeight).toFloat() / (totalHeight - arrowHeight)
        val factor = min(xFactor, yFactor)

        totalHeight = paddingTop + paddingBottom + arrowHeight
        height = 0
        var totalChildHeight = 0

        for (i in 0 until indicators.size) {
            val child = indicators[i]
            // Pass two scales the pass-one size by the same factor in both directions, which keeps
            // each indicator's aspect ratio.
            child.measure(
                    View.MeasureSpec.makeMeasureSpec((child.measuredWidth * factor).toInt(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec((child.measuredHeight * factor).toInt(), View.MeasureSpec.EXACTLY))
            val layoutParams = child.layoutParams as MarginLayoutParams
            height = max(child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin, height)
            if ((i + 1) % maxInRow == 0 || i == indicators.size - 1) {
                totalChildHeight += height
                totalHeight += height
                height = 0
            }
        }

        overpressureView?.let {
            val lp = it.layoutParams as MarginLayoutParams
            // The overpressure view keeps its pass-one width and is given exactly the height left
            // below the arrow and the scaled rows.
            it.measure(
                    View.MeasureSpec.makeMeasureSpec(it.measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(realHeight - paddingTop - paddingBottom - arrowHeight - totalChildHeight - lp.topMargin - lp.bottomMargin, View.MeasureSpec.EXACTLY))
            totalHeight += it.measuredHeight + lp.topMargin + lp.bottomMargin
        }

        setMeasuredDimension(View.resolveSize(maxWidth, widthMeasureSpec), View.resolveSize(totalHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // This must match maxInRow in onMeasure so that rows break at the same indices.
        val columnCount = 2 + indicators.size % 2
        val columnWidth = (measuredWidth - paddingLeft - paddingRight) / columnCount
        var x = paddingLeft

        var previousBottom = paddingTop
        if (hasArrow) {
            previousBottom += arrowView.measuredHeight
        }
        val arrowLeft = (measuredWidth - arrowView.measuredWidth) / 2
        // The arrow is always laid out, centered at the top; when hasArrow is false its height is
        // not reserved, so the first row starts at paddingTop.
        arrowView.layout(arrowLeft, paddingTop, arrowLeft + arrowView.measuredWidth, previousBottom)

        for (i in 0 until indicators.size) {
            val child = indicators[i]
            val layoutParams = child.layoutParams as MarginLayoutParams
            // Half of the column's free space, which centers the child horizontally within its
            // column.
            val margin = (columnWidth - child.measuredWidth - layoutParams.leftMargin - layoutParams.rightMargin) / 2
            val left = x + layoutParams.leftMargin + margin
            val top = previousBottom + layoutParams.topMargin
            val right = left + child.measuredWidth
            val bottom = top + child.measuredHeight
            child.layout(left, top, right, bottom)

            if ((i + 1) % columnCount == 0 || i == indicators.size - 1) {
                x = paddingLeft
                // The next row starts below the last child placed in this row, including that
                // child's bottom margin.
                previousBottom = bottom + layoutParams.bottomMargin
            } else {
                // This simplifies to left + width + rightMargin + margin, the right edge of the
                // current column.
                x += left - x + child.measuredWidth + layoutParams.rightMargin + margin
            }
        }

        // Placed under the last row, starting at the current x.
        overpressureView?.let {
            // When at least one indicator is placed, the last iteration resets x to paddingLeft,
            // so the view is aligned to the left padding.
            val layoutParams = it.layoutParams as MarginLayoutParams
            val top = previousBottom + layoutParams.topMargin
            it.layout(x + layoutParams.leftMargin, top, x + layoutParams.leftMargin + it.measuredWidth, top + it.measuredHeight)
        }
    }

    /**
     * Every child must be an IndicatorView. It requires exactly two HorizonViews (the first
     * becomes left, the second right) and one each of the other four types, or it throws
     * IllegalStateException. Indicators keep the child order.
     */
    private fun collectChildren() {
        if (initialized) return

        indicators.clear()
        var leftHorizonExists = false
        var rightHorizonExists = false
        var speedViewExists = false
        var altitudeViewExists = false
        var roundOverpressureViewExists = false
        var overpressureViewExists = false
        for (i in 0 until childCount) {
            val child = getChildAt(i) as? IndicatorView ?: throw IllegalStateException("IndicatorContainer must contain only IndicatorView children")

            if (child is HorizonView) {
                if (rightHorizonExists) throw IllegalStateException("IndicatorContainer must contain only two HorizonViews")
                if (!leftHorizonExists) {
                    leftHorizon = child
                    leftHorizonExists = true
                } else {
                    rightHorizon = child
                    rightHorizonExists = true
                }
                // Only visible children join the grid; the fields are set regardless, so
                // updateViews still checks visibility on each call.
                if (child.visibility == View.VISIBLE) {
                    indicators += child
                }
            } else if (child is SpeedView) {
                if (speedViewExists) throw IllegalStateException("IndicatorContainer must contain only one SpeedView")
                speedView = child
                speedViewExists = true
                if (child.visibility == View.VISIBLE) {
                    indicators += child
                }
            } else if (child is AltitudeView) {
                if (altitudeViewExists) throw IllegalStateException("IndicatorContainer must contain only one AltitudeView")
                altitudeView = child
                altitudeViewExists = true
                if (child.visibility == View.VISIBLE) {
                    indicators += child
                }
            } else if (child is RoundOverpressureView) {
                if (roundOverpressureViewExists) throw IllegalStateException("IndicatorContainer must contain only one RoundOverpressureView")
                roundOverpressureView = child
                roundOverpressureViewExists = true
                if (child.visibility == View.VISIBLE) {
                    indicators += child
                }
            } else if (child is OverpressureView) {
                if (overpressureViewExists) throw IllegalStateException("IndicatorContainer must contain only one OverpressureView")
                // Unlike the other types, the field stays null when this view is not visible.
                if (child.visibility == View.VISIBLE) {
                    overpressureView = child
                }
                overpressureViewExists = true
            }
        }

        // The check catches missing types; duplicates were already rejected inside the loop.
        if(!(leftHorizonExists && rightHorizonExists && speedViewExists && altitudeViewExists && roundOverpressureViewExists && overpressureViewExists)) {
            throw IllegalStateException("IndicatorContainer must contain exactly 2 HorizonViews, 1 SpeedVIew, 1 AltitudeView, 1 RoundOverpressureView and 1 OverpressureView")
        }

        // The down arrow is shown when the bottom panel is visible, and the up arrow when it is
        // not.
        if (overpressureView != null) {
            arrowView.setImageResource(R.drawable.ic_arrow_down)
        } else {
            arrowView.setImageResource(R.drawable.ic_arrow_up)
        }
        arrowView.setColorFilter(Color.WHITE)
        arrowView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Inserted at index 0 after validation, so the type checks never see it; the initialized
        // flag keeps it from being added again.
        addView(arrowView, 0)

        initialized = true
    }

    /**
     * The layout params must be MarginLayoutParams because onMeasure and onLayout cast every
     * child's params to that type.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams = MarginLayoutParams(context, attrs)
    override fun generateLayoutParams(lp: LayoutParams): LayoutParams = MarginLayoutParams(lp)
    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT)

    /**
     * Advances each visible indicator one step toward its target value; hidden ones keep their
     * state.
     */
    fun updateViews() {
        leftHorizon?.takeIf { it.visibility == View.VISIBLE }?.also { it.stepTowardDestination() }
        rightHorizon?.takeIf { it.visibility == View.VISIBLE }?.also { it.stepTowardDestination() }
        speedView?.takeIf { it.visibility == View.VISIBLE }?.also { it.stepTowardDestination() }
        altitudeView?.takeIf { it.visibility == View.VISIBLE }?.also { it.stepTowardDestination() }
        overpressureView?.takeIf { it.visibility == View.VISIBLE }?.also { it.stepTowardDestination() }
        roundOverpressureView?.takeIf { it.visibility == View.VISIBLE }?.also { it.stepTowardDestination() }
    }

    fun dim() {
        // No method is shown that restores full opacity.
        alpha = 0.2f
    }

    /**
     * x and y are screen coordinates, compared with the view's global visible rectangle. A hidden
     * or missing left horizon always gives false.
     */
    fun isPointInLeft(x: Int, y: Int): Boolean {
        leftHorizon?.takeIf { it.visibility == View.VISIBLE }?.also {
            val rect = Rect()
            it.getGlobalVisibleRect(rect)
            return rect.contains(x, y)
        }
        return false
    }

    fun isPointInRight(x: Int, y: Int): Boolean {
        rightHorizon?.takeIf { it.visibility == View.VISIBLE }?.also {
            val rect = Rect()
            it.getGlobalVisibleRect(rect)
            return rect.contains(x, y)
        }
        return false
    }

    /**
     * Called with onToggle when the arrow is tapped; the click handler is attached only in arrow
     * mode.
     */
    var stateListener: StateListener? = null

    interface StateListener {
        fun onToggle()
    }

    companion object IndicatorContainerCompanion
}
