/*
 * Expression of type "InAirportExpression" whose probability is recomputed by
 * AirportDistanceResolver for every DataService that observeService emits.
 */
package unnamed

import rx.Observable
import java.util.Date

class AirportExpression(id: String, title: String, baseProbability: Double)
	: TransitionExpression(id, "InAirportExpression", title, baseProbability) {

	override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> =
			realmWrapper.observeService().map(AirportDistanceResolver)

	companion object
}
