package com.solbeza.skyguru.lib.ui.main.lite.fragment.aboutflight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import unnamed.R

/**
 * Custom frame that inflates the lite weather layout and then places its child views by hand in
 * onLayout, so the positions in the layout file are overwritten after each layout pass.
 */
class WeatherView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Screen density scale, used to turn the dp constants below into pixels.
     */
    private val density: Float
    /**
     * Horizontal gap of 6 dp, used between the icon, the strip text and each header/value pair.
     */
    private val spacing: Float

    @BindView(R.id.weatherImage)
    lateinit var weatherImage: com.solbeza.skyguru.lib.ui.main.lite.fragment.aboutflight.WeatherImage
    @BindView(R.id.ivPlaneIconStrip)
    lateinit var ivPlaneIconStrip: ImageView
    @BindView(R.id.tvAirportStrip)
    lateinit var tvAirportStrip: TextView
    @BindView(R.id.tvDateHeader)
    lateinit var tvDateHeader: TextView
    @BindView(R.id.tvTemperatureHeader)
    lateinit var tvTemperatureHeader: TextView
    @BindView(R.id.tvAirportName)
    lateinit var tvAirportName: TextView
    @BindView(R.id.tvTemperature)
    lateinit var tvTemperature: TextView
    @BindView(R.id.tvDate)
    lateinit var tvDate: TextView
    @BindString(R.string.aboutFlight_infoReplacement)
    lateinit var aboutFlightInfoReplacement: String

    init {
        density = context.resources.displayMetrics.density
        spacing = 6f * density
        // Binding must happen before the styled attributes are read, because the lateinit views
        // assigned just below are only set by this call.
        ButterKnife.bind(this, inflate(context, R.layout.view_weather_lite, this))

        // Reads the optional icon and strip text from the XML attributes; either one can be null
        // if the attribute is absent.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.WeatherView, 0, 0)

        try {
            val iconRes = attributes.getDrawable(R.styleable.WeatherView_iconRes)
            ivPlaneIconStrip.setImageDrawable(iconRes)

            val stripText = attributes.getString(R.styleable.WeatherView_stripText)
            tvAirportStrip.text = stripText
        } finally {
            // Recycled in finally so the TypedArray is released even if applying an attribute
            // throws.
            attributes.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The height floor comes from the width, for example a width of 500 px gives a minimum
        // height of 200 px at the 2.5 ratio.
        val minimumHeight = (width / APP_RECTANGLE_ASPECT_RATIO).toInt()
        // The first pass is UNSPECIFIED so the image can report how tall it wants to be before its
        // final height is fixed.
        weatherImage.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(minimumHeight, View.MeasureSpec.UNSPECIFIED))
        // The view takes the larger of the image's wanted height and the aspect-ratio floor, and
        // the image and the frame are both measured EXACTLY at that height.
        if (weatherImage.measuredHeight > minimumHeight) {
            val heightSpec = View.MeasureSpec.makeMeasureSpec(weatherImage.measuredHeight, View.MeasureSpec.EXACTLY)
            weatherImage.measure(widthMeasureSpec, heightSpec)
            super.onMeasure(widthMeasureSpec, heightSpec)
        } else {
            val minimumHeightSpec = View.MeasureSpec.makeMeasureSpec(minimumHeight, View.MeasureSpec.EXACTLY)
            weatherImage.measure(widthMeasureSpec, minimumHeightSpec)
            super.onMeasure(widthMeasureSpec, minimumHeightSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The super layout runs first, and then the manual placement follows in this order because
        // each later step reads the x, y, width or height set by an earlier one.
        super.onLayout(changed, left, top, right, bottom)
        layoutPlaneIcon()
        layoutAirportStrip()
        layoutAirportName()
        layoutTemperature()
        layoutDate()
    }

    private fun layoutPlaneIcon() {
        val padding = 2f * density
        // The icon may span at most the header height minus 2 dp of padding on each side.
        val maxSize = weatherImage.headerHeight() - padding * 2

        val width = ivPlaneIconStrip.width
        val height = ivPlaneIconStrip.height

        // Scale the icon to fit the header unless it already has exactly the target size
        if (width > maxSize || height > maxSize || width != maxSize.toInt() || height != maxSize.toInt()) {
            // The longer side sets the scale, for example a 40 x 30 px icon with maxSize 36 gets a
            // scale of 0.9, which may also enlarge a smaller icon.
            val scale = if (width > height) maxSize / width else maxSize / height
            ivPlaneIconStrip.scaleX = scale
            ivPlaneIconStrip.scaleY = scale
        }

        ivPlaneIconStrip.x = weatherImage.cornerRadiusX + spacing
        // The icon is centered vertically in the header using its unscaled height.
        ivPlaneIconStrip.y = (weatherImage.headerHeight() - ivPlaneIconStrip.height) / 2f
    }

    private fun layoutAirportStrip() {
        // The strip's x adds the icon's unscaled width, so a scaled icon does not change where the
        // text starts.
        tvAirportStrip.x = ivPlaneIconStrip.x + ivPlaneIconStrip.width + weatherImage.cornerRadiusX + spacing
        tvAirportStrip.y = (weatherImage.headerHeight() - tvAirportStrip.height) / 2
    }

    private fun layoutAirportName() {
        // A single-line airport name gets a larger top gap (11 dp) than a wrapped one (6 dp).
        val topOffset = if (tvAirportName.lineCount == 1) 11f * density else 6f * density
        tvAirportName.x = weatherImage.cornerRadiusX
        tvAirportName.y = weatherImage.headerHeight() + topOffset
    }

    private fun layoutTemperature() {
        // This depends on the name's line count, so layoutAirportName must already have run and
        // set tvAirportName.y.
        val topOffset = if (tvAirportName.lineCount == 1) 10f * density else 2.5f * density
        tvTemperatureHeader.x = weatherImage.cornerRadiusX
        tvTemperatureHeader.y = tvAirportName.y + tvAirportName.height + topOffset
        tvTemperature.x = tvTemperatureHeader.x + tvTemperatureHeader.width + spacing
        tvTemperature.y = tvTemperatureHeader.y
    }

    private fun layoutDate() {
        tvDateHeader.x = weatherImage.cornerRadiusX
        // The date row sits directly under the temperature header, with no extra gap.
        tvDateHeader.y = tvTemperatureHeader.y + tvTemperatureHeader.height
        tvDate.x = tvDateHeader.x + tvDateHeader.width + spacing
        tvDate.y = tvDateHeader.y
    }

    companion object {
        /**
         * Width-to-height ratio that sets the view's minimum height in onMeasure.
         */
        private const val APP_RECTANGLE_ASPECT_RATIO = 2.5f
    }
}
