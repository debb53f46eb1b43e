/*
 * Turns a block of 16-bit samples into one level: each sample is scaled by AudioConstants.SCALE,
 * the squares are averaged, and the square root goes through 20 log10. An empty block gives
 * -Infinity.
 */
package unnamed

import kotlin.math.log10
import kotlin.math.sqrt

object DecibelCalculator {

    /**
     * The level of one block in dB relative to full scale: 20 log10(rms / SCALE). Silence gives
     * -Infinity, which callers report as a sensor error.
     */
    fun computeDecibels(samples: ShortArray): Double {
        if (samples.isEmpty()) return Double.NEGATIVE_INFINITY
        var sum = 0.0
        for (sample in samples) {
            val value = sample / AudioConstants.SCALE.toDouble()
            sum += value * value
        }
        return 20 * log10(sqrt(sum / samples.size))
    }
}
