/*
 * Holds the range, two border values and a set of paints for a pressure scale, checking and
 * clamping the numbers when it is built. Constructor arguments fill the properties and configure
 * one paint each. Afterwards, the range, borders and start value are read-only from outside, while
 * value stays writable. Construction throws IllegalArgumentException when maxValue is not above
 * minValue or mediumBorder is not above lightBorder.
 */
package unnamed

import android.graphics.Color
import android.graphics.Paint

class PressureGauge(
    lightBorder: Float,
    mediumBorder: Float,
    minValue: Float,
    maxValue: Float,
    startValue: Float,
    value: Float,
    primaryStrokeWidth: Float = 2F,
    primaryColor: Int = Companion.cyan,
    secondaryStrokeWidth: Float = 3F,
    secondaryColor: Int = Companion.brightGreen,
    minColor: Int = Companion.redTranslucent,
    maxColor: Int = Companion.orangeTranslucent,
    valueColor: Int = Companion.greenTranslucent,
    labelStrokeWidth: Float = 2F,
    labelColor: Int = Companion.white,
    labelTextSize: Float = 16F,
    tickStrokeWidth: Float = 1F,
    tickColor: Int = Companion.grayLight,
    markStrokeWidth: Float = 1F,
    markColor: Int = Companion.green,
    backgroundColor: Int = Companion.red,
) {
    /**
     * Private setters keep the borders and range as the checks and clamping in init left them.
     */
    var lightBorder = lightBorder
        private set
    var mediumBorder = mediumBorder
        private set
    var minValue = minValue
        private set
    var maxValue = maxValue
        private set
    var startValue = startValue
        private set
    var value = value

    // Параметры отрисовки View
    val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val secondaryPaint = Paint()
    val minPaint = Paint()
    val maxPaint = Paint()
    val valuePaint = Paint()
    val labelPaint = Paint()
    val tickPaint = Paint()
    val markPaint = Paint()
    val backgroundPaint = Paint()

    /**
     * Two decimals and a G suffix, e.g. 1.5 gives 1.50G.
     */
    fun formatValue(v: Float) = String.format("%.2fG", v)

    init {
        primaryPaint.apply {
            strokeWidth = primaryStrokeWidth
            color = primaryColor
        }

        secondaryPaint.apply {
            strokeWidth = secondaryStrokeWidth
            color = secondaryColor
        }

        minPaint.apply {
            color = minColor
        }

        maxPaint.apply {
            color = maxColor
        }

        valuePaint.apply {
            color = valueColor
        }

        labelPaint.apply {
            strokeWidth = labelStrokeWidth
            color = labelColor
            textSize = labelTextSize
            // Text drawn with this paint is centered on the x coordinate passed to the draw call.
            textAlign = Paint.Align.CENTER
        }

        tickPaint.apply {
            strokeWidth = tickStrokeWidth
            color = tickColor
        }

        markPaint.apply {
            strokeWidth = markStrokeWidth
            strokeWidth = markStrokeWidth
            color = markColor
        }

        backgroundPaint.apply {
            color = backgroundColor
        }

        // The properties are qualified with this because constructor parameters of the same names
        // shadow them inside init.
        if (this.maxValue <= this.minValue) {
            throw IllegalArgumentException("Max value must be greater then min value")
        }
        if (this.mediumBorder <= this.lightBorder) {
            throw IllegalArgumentException("Medium overpressure border must be greater then light overpressure border")
        }
        // mediumBorder 6 with maxValue 5 becomes 5, and lightBorder -1 with minValue 0 becomes 0.
        // The lightBorder check runs only when mediumBorder was not clamped, and startValue and
        // value are not checked.
        if (this.mediumBorder >= this.maxValue) {
            this.mediumBorder = this.maxValue
        } else if (this.lightBorder < this.minValue) {
            this.lightBorder = this.minValue
        }
    }

    companion object {
        /**
         * Color.parseColor reads eight-digit strings with alpha first and six-digit ones as
         * opaque.
         */
        val cyan = Color.parseColor("#01FAFF")
        val brightGreen = Color.parseColor("#3EEE47")
        val redTranslucent = Color.parseColor("#32ff2525")
        val orangeTranslucent = Color.parseColor("#32ff8b00")
        val greenTranslucent = Color.parseColor("#326dff67")
        val white = Color.WHITE
        val grayLight = Color.parseColor("#BFCACACA")
        val green = Color.GREEN
        val red = Color.RED
    }
}
