/*
 * Contract for a result source that estimates a distance at a given date, emitting either a value
 * or an empty outcome, each with its logger.
 */
package unnamed

import rx.Observable
import java.util.Date

interface DistanceEstimator : ResultSource<ExpressionModel> {
    fun estimate(realmWrapper: RealmWrapper, date: Date): Observable<DistanceOutcome>

    val source: String
    val key: String

    sealed class DistanceOutcome(val log: Logger) {
        class DistanceValue(val distance: Double, log: Logger) : DistanceOutcome(log)
        class DistanceEmpty(log: Logger) : DistanceOutcome(log)
    }
}
