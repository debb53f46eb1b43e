/*
 * Immutable runway value, with prognosis reduced to three fixed categories.
 */
package unnamed

data class Runway(
    val heading: Float?,
    val length: Int?,
    val short: Boolean?,
    val prognosed: Prognosis
) {
    enum class Prognosis {
        FIRM, POSSIBLE, OTHER
    }
}
