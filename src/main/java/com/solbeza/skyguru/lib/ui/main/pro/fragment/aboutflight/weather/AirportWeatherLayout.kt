/*
 * A custom layout that draws one airport's weather pane. On its first measure pass it finds its
 * four child views by id, and the text properties and setWeatherIcon work only after that. During
 * layout it centres the code, name and temperature rows at fixed fractions of its height. It also
 * rebuilds a rounded clip path whose square or round corners come from the flags set in
 * setWeatherIcon. dispatchDraw then clips the children to that path.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.weather

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.ButterKnife

import unnamed.R
import unnamed.dimenPixelSize

class AirportWeatherLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs)
{

    /**
     * Set when bindViews runs, so the child lookup happens once and not on every measure pass.
     */
    private var initialized = false
    private lateinit var tvAirportCode: TextView
    private lateinit var tvAirportName: TextView
    private lateinit var tvAirportTemperature: TextView
    private lateinit var ivAirportWeather: ImageView

    private var roundLeftCorners = false
    private var roundRightCorners = false
    /**
     * The clip path uses this radius both to round corners and to push a square edge out of view.
     */
    private var cornerRadius = context.dimenPixelSize(R.dimen.pane_corner_radius).toFloat()

    /**
     * Rebuilt on each layout pass from the current size and corner flags, then turned into
     * clipPath.
     */
    private var bounds = RectF()
    private val clipPath = Path()

    var airportCode
        get() = tvAirportCode.text.toString()
        set(value) { tvAirportCode.text = value }

    var airportName
        get() = tvAirportName.text.toString()
        set(value) { tvAirportName.text = value }

    var temperature
        get() = tvAirportTemperature.text.toString()
        set(value) { tvAirportTemperature.text = value }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Views are looked up here rather than in the constructor, so the children from the XML
        // are attached first.
        if (!initialized) {
            bindViews()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        positionVertically(tvAirportCode, 0.25f)
        positionVertically(tvAirportName, 0.525f)
        // These calls run after RelativeLayout has placed the children, so only their top and
        // bottom change.
        positionVertically(tvAirportTemperature, 0.75f)

        // The clip rect reaches past the edge whose corners should stay square
        if (roundLeftCorners && roundRightCorners) {
            bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        } else if (roundLeftCorners) {
            bounds.set(0f, 0f, width + cornerRadius, height.toFloat())
        } else if (roundRightCorners) {
            bounds.set(-cornerRadius, 0f, width.toFloat(), height.toFloat())
        } else {
            bounds.set(-cornerRadius, 0f, width + cornerRadius, height.toFloat())
        }
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    /**
     * Centres the child vertically on a fraction of this view's height and keeps its left and
     * right. Example: height 200, fraction 0.25, child height 40 gives y 50, top 30, bottom 70.
     */
    private fun positionVertically(child: View, position: Float) {
        val y = position * measuredHeight
        child.layout(
                child.left,
                (y - child.measuredHeight / 2f).toInt(),
                child.right,
                (y + child.measuredHeight / 2f).toInt())
    }

    private fun bindViews() {
        initialized = true
        // Any child count other than four throws on the first measure.
        if (childCount != 4) {
            throw IllegalStateException("Expected exactly 4 children, but was $childCount")
        }
        tvAirportCode = ButterKnife.findById(this, R.id.tvAirportCode)
        tvAirportName = ButterKnife.findById(this, R.id.tvAirportName)
        // A TextView only runs a marquee while it is selected.
        tvAirportName.isSelected = true
        tvAirportTemperature = ButterKnife.findById(this, R.id.tvAirportTemperature)
        ivAirportWeather = ButterKnife.findById(this, R.id.ivAirportWeather)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving first and restoring to that count keeps the clip off any drawing done after the
        // children.
        val c = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(c)
    }

    /**
     * Changing the corner flags has no visible effect until the next onLayout rebuilds clipPath.
     * The icon view is a lateinit field, so this throws if called before the first measure.
     */
    fun setWeatherIcon(image: Drawable, isPositivePolarity: Boolean, isLeftEdge: Boolean) {
        val layoutDirection = resources.configuration.layoutDirection
        when (layoutDirection) {
            // In LTR the left corners follow isPositivePolarity and the right corners follow
            // isLeftEdge. RTL swaps the two.
            View.LAYOUT_DIRECTION_LTR -> {
                roundLeftCorners = isPositivePolarity
                roundRightCorners = isLeftEdge
            }
            View.LAYOUT_DIRECTION_RTL -> {
                roundLeftCorners = isLeftEdge
                roundRightCorners = isPositivePolarity
            }
        }

        ivAirportWeather.setImageDrawable(image)
    }
}
