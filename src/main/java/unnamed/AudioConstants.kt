/*
 * Holds the divisor that normalizes 16-bit samples, so -32768 maps to -1.
 */
package unnamed

object AudioConstants {
    /**
     * Full scale of a 16-bit PCM sample: a sample divided by SCALE lies in [-1, 1).
     */
    const val SCALE = 32768f
}
