package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Measuring height with the width spec also passes on its mode, so an exact width yields an equal
 * exact height.
 */
internal class WeatherImageView
constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    // Uses the width spec for both dimensions, keeping the view square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
