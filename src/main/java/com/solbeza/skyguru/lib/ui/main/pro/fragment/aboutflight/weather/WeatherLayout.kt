/*
 * Places the departure and arrival weather panes side by side. Each pane is measured to at most an
 * equal share of the width and a third of the given height. After LinearLayout has laid them out,
 * the panes are moved by setting their x, with departure first in LTR and arrival first in RTL.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.weather

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import butterknife.ButterKnife

import unnamed.R

class WeatherLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs)
{

    /**
     * Lazy, so the lookup runs once on first access and the result is cached.
     */
    val departureWeather: AirportWeatherLayout by lazy { ButterKnife.findById<AirportWeatherLayout>(this, R.id.departureWeather) }

    val arrivalWeather: AirportWeatherLayout by lazy { ButterKnife.findById<AirportWeatherLayout>(this, R.id.arrivalWeather) }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Spec sizes are used whatever the spec mode. Example: 1080x900 with two children gives
        // each pane at most 540x300.
        val widthChildSpec = View.MeasureSpec.getSize(widthMeasureSpec) / childCount
        val heightChildSpec = View.MeasureSpec.getSize(heightMeasureSpec) / 3
        departureWeather.measure(
                MeasureSpec.makeMeasureSpec(widthChildSpec, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(heightChildSpec, MeasureSpec.AT_MOST))
        arrivalWeather.measure(
                MeasureSpec.makeMeasureSpec(widthChildSpec, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(heightChildSpec, MeasureSpec.AT_MOST))
        // The measured height is a third of the given height, whatever height the panes chose.
        setMeasuredDimension(width, heightChildSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val layoutDirection = resources.configuration.layoutDirection
        when (layoutDirection) {
            View.LAYOUT_DIRECTION_LTR -> {
                // Setting x moves the view through its translation, so the position LinearLayout
                // chose is overridden on the screen.
                departureWeather.x = 0f
                arrivalWeather.x = departureWeather.width.toFloat()
            }
            View.LAYOUT_DIRECTION_RTL -> {
                arrivalWeather.x = 0f
                departureWeather.x = arrivalWeather.width.toFloat()
            }
        }
    }
}
