package unnamed

import android.content.Context
import io.reactivex.Observable

class TurbulenceAuditor(
    id: String,
    title: String,
    expressions: List<DistanceEstimator>,
    durationMillis: Long,
    logLevel: DistanceEstimatorV2.CacheMode
) : AbstractAuditor(
    id = id,
    type = "TurbulenceAuditor",
    title = title,
    activationExpressions = expressions,
    durationMillis = durationMillis,
    logLevel = logLevel
) {
    companion object {
    }

    override fun executeAction(context: Context, realmWrapper: RealmWrapper): Observable<OnPerformResult> =
        dataServiceFlatMap(realmWrapper) { dataService ->
            dataService.stageStore.observeTurbulence()
        }.map {
            // Each value from observeTurbulence becomes a separate Success with no log.
            OnPerformResult.Success()
        }
}
