/*
 * Heading math in degrees that handles wraparound at 360.
 */
package unnamed

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

fun radiansToDegrees(radians: Double) = radians * (180.0 / kotlin.math.PI)

fun degreesToRadians(degrees: Double) = degrees / 180.0 * kotlin.math.PI

fun meanHeading(headings: List<Float>): Float {
    var sinSum = 0.0
    var cosSum = 0.0

    // Headings are averaged as unit vectors, so 350 and 10 average to north rather than 180; an
    // empty list gives 0.
    headings.forEach {
        sinSum += sin(degreesToRadians(it.toDouble()))
        cosSum += cos(degreesToRadians(it.toDouble()))
    }

    var degs = atan2(sinSum, cosSum)

    degs = if (degs < 0) {
        PI * 2 + degs
    } else degs

    return radiansToDegrees(degs).toFloat()
}

fun headingDelta(originHeading: Float, targetHeading: Float): Float {
    val diff = targetHeading - originHeading
    val absDiff = abs(diff)

    // Returns the signed shortest turn: origin 350 to target 10 gives +20, and origin 10 to target
    // 350 gives -20.
    return when {
        absDiff > 180.0f -> if (targetHeading > originHeading) {
            absDiff - 360.0f
        } else {
            360.0f - absDiff
        }
        absDiff == 180.0f -> absDiff
        else -> diff
    }
}
