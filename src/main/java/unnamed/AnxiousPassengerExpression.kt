/*
 * Expression registered with type "FearlessPassengerExpression" that computes its probability by
 * passing AnxiousPassengerCheck to withRealmComputationValue.
 */
package unnamed

import rx.Observable
import java.util.Date

class AnxiousPassengerExpression(id: String, title: String, baseProbability: Double)
	: TransitionExpression(id, "FearlessPassengerExpression", title, baseProbability) {

	override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> =
			withRealmComputationValue(realmWrapper, AnxiousPassengerCheck)

	companion object
}
