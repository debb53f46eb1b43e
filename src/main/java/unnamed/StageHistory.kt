/*
 * Read-only stage visit with helpers for its length in milliseconds.
 */
package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit

data class StageHistory(
    val stageId: String,
    val enterAt: Date,
    val leaveAt: Date?,
    val rollbackId: Int
) {
    /**
     * When leaveAt is null the duration runs to the current system clock, so it grows between
     * calls; isLongerThan compares strictly.
     */
    fun getDurationMillis(): Long {
        return if (leaveAt == null) System.currentTimeMillis() - enterAt.toEpochMillis()
        else leaveAt.minus(enterAt).toEpochMillis()
    }

    fun isLongerThan(millis: Long): Boolean {
        return getDurationMillis() > millis
    }
}
