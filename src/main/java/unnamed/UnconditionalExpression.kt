/*
 * A transition expression whose score never depends on stored data.
 */
package unnamed

import rx.Observable
import java.util.Date

/**
 * Holds whatever the flight data says: its probability is always its force, so an event made of
 * it alone moves on as soon as it is scored.
 */
class UnconditionalExpression(id: String, title: String, baseProbability: Double)
    : TransitionExpression(id, "UnconditionalExpression", title, baseProbability) {

    /**
     * Reads no realm and ignores now; the result is emitted at once and logs the base probability.
     */
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        val logger = TextBoxLogger()
        logger.logLine("unconditional => probability is '$baseProbability'")
        return Observable.just(CalculationResult.SuccessResult(baseProbability, logger))
    }
}
