/*
 * Supplies an Interpolator with a logistic curve whose steepness is fixed at construction as 10
 * plus 10 times tension, so the default tension of 0.5 gives 15.
 */
package unnamed

import android.view.animation.Interpolator

class ElasticInterpolator @JvmOverloads constructor(private var tension: Float = 0.5f) : Interpolator {
    private var steepness: Float = computeSteepness()

    // S-shaped curve around an input of 0.6
    override fun getInterpolation(input: Float): Float {
        // At input 0.6 the result is 0.6 / 1.6 = 0.375; with steepness 15, input 1 gives about
        // 0.996, so the curve ends just short of 1.
        return 0.6f / (Math.pow(Math.E, -steepness * (input - 0.6)).toFloat() + 0.6f)
    }

    private fun computeSteepness(): Float {
        val base = 10f
        return base + tension * base
    }

    companion object
}
