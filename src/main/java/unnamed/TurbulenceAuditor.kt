/*
 * Subscribes to the stage store's turbulence observation inside a realm computation and reports
 * success.
 */
package unnamed

import android.content.Context
import rx.Observable

class TurbulenceAuditor(
    id: String,
    title: String,
    expressions: List<DistanceEstimator>,
    durationMillis: Long,
    logLevel: DistanceEstimatorV2.CacheMode
) : AbstractExpressionAction(
    id = id,
    type = "TurbulenceAuditor",
    title = title,
    expressions = expressions,
    durationMillis = durationMillis,
    logLevel = logLevel
) {
    companion object {
    }

    override fun executeAction(context: Context, realmWrapper: RealmWrapper): Observable<ActionResult> =
        withRealmComputation(realmWrapper) { dataService ->
            dataService.stageStore.observeTurbulence()
        }.map {
            // Each turbulence emission becomes one success with no log, and its value is
            // discarded.
            ActionResult.SuccessAction()
        }
}
