/*
 * Audits a stage by running every expression's estimate and zipping the outcomes into one result
 * through CombineResults. That result sums the distances, or fails if any estimate came back
 * empty. With no expressions, measureAt emits a 0.0 probability with a log note instead of
 * zipping.
 */
package unnamed

import rx.Observable
import android.content.Context
import java.util.Date

class UnionEvent(
        id: String,
        title: String,
        priority: Double,
        targetStageId: String,
        expressions: List<DistanceEstimator>)
    : StageAuditor(id, "UnionEvent", title, priority, targetStageId, expressions) {

    override fun measureAt(
            realmWrapper: RealmWrapper,
            stage: Stage,
            now: Date
    ) = Observable.just(Unit).flatMap {
        when (expressions.isEmpty()) {
            true -> {
                val log = TextBoxLogger().apply {
                    logLine("no expessions")
                }
                Observable.just(AuditResult.ProbabilityResult(0.0, log))
            }
            false -> {
                // zip waits for one outcome from every estimate and passes each set to
                // CombineResults in the list's order.
                Observable.zip(
                        expressions.map { it.estimate(realmWrapper, now) },
                        CombineResults
                )
            }
        }
    } as Observable<AuditResult>

    /**
     * Execution succeeds immediately, without using the stage, the context or the store.
     */
    override fun executeAt(
            context: Context,
            stage: Stage,
            realmWrapper: RealmWrapper
    ): Observable<ExecuteResult> = Observable.just(ExecuteResult.ExecuteSuccess())

    companion object
}
