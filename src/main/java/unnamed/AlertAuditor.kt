/*
 * Runs as a realm computation that reads two flags from the data service and logs both. When the
 * first is true and the second is false, it waits on two store streams together. Otherwise it
 * continues at once, and each emission becomes a success result carrying the log.
 */
package unnamed

import android.content.Context
import rx.Observable

class AlertAuditor(
    id: String,
    title: String,
    expressions: List<DistanceEstimator>,
    durationMillis: Long,
    logLevel: DistanceEstimatorV2.CacheMode
) : AbstractExpressionAction(
    id = id,
    type = "AlertAuditor",
    title = title,
    expressions = expressions,
    durationMillis = durationMillis,
    logLevel = logLevel
) {
    companion object {
    }

    override fun executeAction(context: Context, realmWrapper: RealmWrapper): Observable<ActionResult> =
        withRealmComputation(realmWrapper) { dataService ->
            val log = TextBoxLogger()

            val common1 = Observable.just(Unit)
                .flatMap { _ ->
                    val canShowTakePhoneAlert = dataService.weatherStore.isRunning
                    val dialogTakePhoneVisible = dataService.store.isSynced

                    log.logLine("canShowTakePhoneAlert = $canShowTakePhoneAlert")
                    log.logLine("dialogTakePhoneVisible = $dialogTakePhoneVisible")

                    // Go by the flag values. With isRunning true and isSynced false, both store
                    // streams are subscribed, and combineLatest emits only after each has emitted
                    // once; its combiner discards the values. Any other pair skips them.
                    if (canShowTakePhoneAlert && !dialogTakePhoneVisible) {
                        Observable.combineLatest(
                            listOf(dataService.store.loadResumed(), dataService.store.showTakePhoneAlert())
                        ) { _ ->
                        }
                    } else {
                        Observable.just(Unit)
                    }
                }

            // The cast widens SuccessAction to ActionResult so the lambda matches the return type.
            common1.map {
                ActionResult.SuccessAction(log)
            }.map { it as ActionResult }
        }
}
