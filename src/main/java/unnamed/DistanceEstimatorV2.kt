/*
 * Contract for a result source with two estimation paths: a Context-driven one emitting timed
 * success or failure, and a date-based one emitting a value or empty outcome, plus a declared
 * cache mode and duration.
 */
package unnamed

import android.content.Context
import rx.Observable
import java.util.Date

interface DistanceEstimatorV2 : ResultSource<AuditorModel> {
    fun estimateByContext(
        context: Context,
        realmWrapper: RealmWrapper
    ): Observable<out TimedOutcome>

    fun estimateAt(realmWrapper: RealmWrapper, date: Date): Observable<out EstimateOutcome>

    val source: String
    val key: String
    val cacheMode: CacheMode
    val duration: Long

    /**
     * duration is private, so callers can read only the logger from a timed outcome.
     */
    sealed class TimedOutcome(private val duration: Long, val log: Logger) {
        class TimedSuccess(duration: Long, log: Logger) : TimedOutcome(duration, log)
        class TimedFailure(duration: Long, log: Logger) : TimedOutcome(duration, log)
    }

    sealed class EstimateOutcome(val log: Logger) {
        class EstimateValue(val value: Double, log: Logger) : EstimateOutcome(log)
        class EstimateEmpty(log: Logger) : EstimateOutcome(log)
    }

    enum class CacheMode {
        NONE, FULL, SUCCESS_ONLY
    }
}
