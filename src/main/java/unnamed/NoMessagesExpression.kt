/*
 * Makes NoMessagesCheck a transition expression: calculateProbability hands that object to
 * withRealmComputationValue, and its logged 1.0 or 0.0 becomes the score.
 */
package unnamed

import rx.Observable
import unnamed.TransitionExpression.CalculationResult
import java.util.Date

class NoMessagesExpression(id: String, title: String, baseProbability: Double) : TransitionExpression(id, "NoMessagesExpression", title, baseProbability) {
    companion object {}

    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper, NoMessagesCheck)
    }
}
