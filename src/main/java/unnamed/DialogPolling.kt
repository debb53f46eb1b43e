/*
 * Immutable value pairing a submitted flag with an optional answer id.
 */
package unnamed

data class DialogPolling (
    val isSubmitted: Boolean,
    val answerId: String?
)
