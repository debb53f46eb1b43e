/*
 * Immutable snapshot of a probability value with expiry and save times.
 */
package unnamed

import java.util.Date

data class SavedProbability(
    val value: Double,
    val expiredAt: Date?,
    val savedAt: Date?
)
