/*
 * Audits a stage by comparing the store's status string with answerStr. An exact match scores 1.0
 * and anything else 0.0, wrapped without a logger argument. answerStr also goes into the
 * calculation data, and executeAt only emits one ExecuteSuccess.
 */
package unnamed

import rx.Observable
import android.content.Context
import java.util.Date

class SharingPollingEvent(
        id: String,
        title: String,
        priority: Double,
        targetStageId: String,
        expressions: List<DistanceEstimator>,
        val answerStr: String
) : StageAuditor(id, type = "SharingPollingEvent", title = title, priority = priority, targetStageId = targetStageId, expressions = expressions) {

    override fun toCalculationData() = super.toCalculationData().also {
        it.answer = answerStr
    }

    override fun measureAt(
            realmWrapper: RealmWrapper,
            stage: Stage,
            now: Date
    ): Observable<AuditResult> {
        return withRealmComputationValue(realmWrapper, PollAnswerStringQuery)
                .map { if (it == answerStr) 1.0 else 0.0 }
                .map<AuditResult>(SuccessDoubleMapper)
    }

    override fun executeAt(
            context: Context,
            stage: Stage,
            realmWrapper: RealmWrapper
    ): Observable<ExecuteResult> {
        // Emits success at once, without using the stage, the context or the store.
        return Observable.just(ExecuteResult.ExecuteSuccess())
    }

    companion object
}
