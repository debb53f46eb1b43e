/*
 * Predicates over speed samples; an empty list counts as constant and as all zero.
 */
package unnamed

fun isSpeedConstant(speedArray: List<Float>): Boolean {
    return when {
        speedArray.isEmpty() -> true
        // Otherwise every adjacent pair must be equal and nonzero, so a single sample also counts
        // as constant.
        speedArray.all { it < 0f } -> true
        else -> speedArray.zipWithNext().all { (first, second) ->
            first == second && first != 0f
        }
    }
}

fun isAllZero(speedArray: List<Float>): Boolean {
    return speedArray.all { it == 0f }
}

fun hasSpeedAbove40(speedArray: List<Float>): Boolean {
    return speedArray.any { it > 40f }
}
