/*
 * Audits a stage by reading the stored polling record. measureAt scores 1.0 only when the record
 * is submitted and its answerId equals the event's key, and 0.0 otherwise. The answer property is
 * copied into the calculation data. executeAt runs the store's polling execution and maps each
 * Unit it emits to an ExecuteSuccess.
 */
package unnamed

import rx.Observable
import rx.functions.Func1
import android.content.Context
import java.util.Date

class PollingEvent(
        id: String,
        title: String,
        priority: Double,
        targetStageId: String,
        expressions: List<DistanceEstimator>,
        val answer: String
) : StageAuditor(id, type = "PollingEvent", title = title, priority = priority, targetStageId = targetStageId, expressions = expressions) {

    /**
     * Adds answer onto the object the parent builds, so the calculation data also holds the
     * expected answer.
     */
    override fun toCalculationData() = super.toCalculationData().also {
        it.answer = answer
    }

    override fun measureAt(
            realmWrapper: RealmWrapper,
            stage: Stage,
            now: Date
    ): Observable<AuditResult> {
        return withRealmComputation(realmWrapper, PollAnswerQuery)
                .map<AuditResult>(object : Func1<DialogPolling?, AuditResult.ProbabilityResult> {
                    override fun call(polling: DialogPolling?): AuditResult.ProbabilityResult {
                        // A null record counts as not submitted, so it scores 0.0. A submitted
                        // record whose answerId differs from key also scores 0.0.
                        val submitted = polling?.isSubmitted ?: false
                        // The polling's answer is matched against this event's key
                        val answerMatches = polling?.answerId == key
                        val probability = when {
                            submitted && answerMatches -> 1.0
                            else -> 0.0
                        }
                        return AuditResult.ProbabilityResult(probability)
                    }
                })
    }

    override fun executeAt(
            context: Context,
            stage: Stage,
            realmWrapper: RealmWrapper
    ): Observable<ExecuteResult> {
        return withRealmComputation(realmWrapper, ExecutionQuery)
                .map<ExecuteResult>(SuccessResultMapper)
    }

    companion object
}
