/*
 * Clears weather store entries dated before now. When the key "roll_auditor" is not yet known, it
 * also saves a localized message under that key. It waits for both streams through combineLatest
 * and maps each combined emission to a success result with no log.
 */
package unnamed

import android.content.Context
import rx.Observable
import java.util.Date

class RollAuditor(
    id: String,
    title: String,
    expressions: List<DistanceEstimator>,
    durationMillis: Long,
    logLevel: DistanceEstimatorV2.CacheMode
) : AbstractExpressionAction(
    id = id,
    type = "RollAuditor",
    title = title,
    expressions = expressions,
    durationMillis = durationMillis,
    logLevel = logLevel
) {
    companion object {
    }

    override fun executeAction(context: Context, realmWrapper: RealmWrapper): Observable<ActionResult> =
        withRealmComputation(realmWrapper) { dataService ->
            Observable.just(Unit)
                .flatMap { _ ->
                    Observable.combineLatest(
                        dataService.weatherStore.clearBefore(
                            date = Date()
                        ),
                        if (!dataService.store.isKnown("roll_auditor")) {
                            // The isKnown check limits saving to when the key is unknown.
                            // Otherwise a one-item stream keeps combineLatest able to emit.
                            dataService.store.saveFor(
                                context,
                                LocaleMessageId(R.array.locale_roll_message),
                                "roll_auditor", true
                            )
                        } else Observable.just(Unit)
                    ) { _, _ ->
                    }
                }
        }.map {
            ActionResult.SuccessAction()
        }

}
