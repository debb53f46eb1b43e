/*
 * Scores a transition from the stored turbulence info and the evaluation time, with its reasoning
 * in a TextBoxLogger.
 */
package unnamed

import rx.Observable
import java.util.Date

/**
 * Scores its force while a turbulence detected in the last minute has not been handled yet: the
 * last detection is newer than the last time it was performed on. Otherwise 0.0.
 */
class TurbulenceExpression(id: String, title: String, baseProbability: Double)
    : TransitionExpression(id, "TurbulenceExpression", title, baseProbability) {

    /**
     * With no stored info, both times are null, so pending is false and the result is 0.0.
     */
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> =
            withRealmComputationValue(realmWrapper) { dataService ->
                dataService.stageStore.getTurbulence() ?: TurbulenceInfo(null, null)
            }.map { info ->
                val logger = TextBoxLogger()
                val detectedAt = info.detectedAt
                val performedAt = info.performedAt
                logger.logLine("turbulence detected at '$detectedAt', performed at '$performedAt'")
                // Pending only for a detection at most a minute old that is newer than the last
                // performance. For a detection at 12:00:00 and now 12:00:30, a null performedAt
                // gives pending; a performedAt of 12:00:10, or one equal to the detection, does
                // not.
                val pending = detectedAt != null && now.time - detectedAt.time <= FRESH_MILLIS &&
                        (performedAt == null || performedAt.before(detectedAt))
                val probability = if (pending) baseProbability else 0.0
                logger.logLine("turbulence probability is '$probability'")
                CalculationResult.SuccessResult(probability, logger)
            }

    companion object {
        private const val FRESH_MILLIS = 60_000L
    }
}
