/*
 * Runs a second-order low-pass filter over audio sample blocks, keeping state between calls. The
 * constructor computes five normalized coefficients once from cutoff frequency, q and sample rate.
 * filter converts a block to floats, runs the difference equation over it and writes the result
 * back into the same block. Because the last two input and output samples carry over, one stream's
 * blocks must go through one instance, in order.
 */
package unnamed

import kotlin.math.PI

abstract class BiquadFilter<T> private constructor(frequency: Float, q: Float, audioOptions: AudioOptions, order: Int) {
    private val order: Int
    /**
     * Slots 0 and 1 hold the previous block's last two samples, and slots 2 to order+1 hold the
     * current block, so order is the block length in samples.
     */
    private var inputHistory: FloatArray = FloatArray(order + 2) { 0.0f }
    private var outputHistory: FloatArray = FloatArray(order + 2) { 0.0f }
    private val coefficients: DoubleArray = DoubleArray(5) { 0.0 }
    private val sampleRate: Int
    private val buffer: FloatArray

    init {
        this.order = order
        sampleRate = audioOptions.sampleRate
        buffer = FloatArray(order)
        // Low-pass coefficients, normalized by a0
        val w0: Double = 2 * PI * frequency / sampleRate
        val sw0 = Math.sin(w0)
        val cw0 = Math.cos(w0)
        // Example: 1000 Hz at 48000 Hz gives w0 ≈ 0.1309 and cos ≈ 0.9914; with q 0.7071, alpha ≈
        // 0.0923, and coefficients[0] ≈ 0.0086 / 2 / 1.0923 ≈ 0.0039.
        val alpha = sw0 / (2 * q)
        val b0 = (1 + alpha)
        val b1 = (1 - cw0)
        coefficients[0] = b1 / 2 / b0
        coefficients[1] = b1 / b0
        coefficients[2] = b1 / 2 / b0
        coefficients[3] = -2 * cw0 / b0
        coefficients[4] = (1 - alpha) / b0
    }

    /**
     * Filters in place and returns the same buffer it was given.
     */
    fun filter(buffer: T): T {
        val floatBuffer = toFloats(buffer, this.buffer)
        applyBiquad(floatBuffer)
        fromFloats(buffer, floatBuffer)
        return buffer
    }

    private fun applyBiquad(floatBuffer: FloatArray) {
        // Carry the last two samples of the previous block over as history
        inputHistory[0] = inputHistory[order]
        inputHistory[1] = inputHistory[order + 1]
        outputHistory[0] = outputHistory[order]
        outputHistory[1] = outputHistory[order + 1]
        for ((i, value) in floatBuffer.withIndex()) {
            inputHistory[i + 2] = value
        }
        for (j in 2..order + 1) {
            outputHistory[j] = 0.0f
        }
        for (i in 2..order + 1) {
            // y[n] = c0·x[n] + c1·x[n-1] + c2·x[n-2] - c3·y[n-1] - c4·y[n-2]; the output indices
            // work out to i-1 and i-2.
            val yi = (inputHistory[i - 0 * 1] * coefficients[0]
                    + inputHistory[i - 1 * 1] * coefficients[1]
                    + inputHistory[i - 2 * 1] * coefficients[2]
                    - (outputHistory[i - 3 + 2 * 1] * coefficients[3]
                    + outputHistory[i - 4 + 2 * 1] * coefficients[4])).toFloat()
            outputHistory[i] = yi
        }
        for (i in floatBuffer.indices) {
            floatBuffer[i] = outputHistory[i + 2]
        }
    }

    protected abstract fun fromFloats(buffer: T, floatBuffer: FloatArray)

    protected abstract fun toFloats(buffer: T, floatBuffer: FloatArray): FloatArray

    /**
     * A filter for `ShortArray` buffers
     */
    class ShortFilter(frequency: Float, q: Float, audioOptions: AudioOptions, order: Int) : BiquadFilter<ShortArray>(frequency, q, audioOptions, order) {
        override fun toFloats(buffer: ShortArray, floatBuffer: FloatArray): FloatArray {
            // Each 16-bit sample is divided by AudioConstants.SCALE before filtering.
            return buffer.map { it.toFloat() / AudioConstants.SCALE }.toFloatArray()
        }

        override fun fromFloats(buffer: ShortArray, floatBuffer: FloatArray) {
            for ((i, b) in buffer.withIndex()) {
                // toInt truncates toward zero, then the value is clamped to the 16-bit range.
                buffer[i] = (floatBuffer[i] * AudioConstants.SCALE).toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
            }
        }
    }

    companion object Factory {
        /**
         * Create a 'ShortFilter' instance.
         */
        fun create(frequency: Float, q: Float, audioOptions: AudioOptions, order: Int = audioOptions.defaultOrder(2)): ShortFilter {
            return ShortFilter(frequency, q, audioOptions, order)
        }
    }
}
