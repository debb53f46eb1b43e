package unnamed

import android.content.Context
import java.util.Date

/**
 * Polling condition; answer is only written into the calculation data, while scoring compares the
 * stored polling answer with key.
 */
class PollingEvent(
        id: String,
        title: String,
        priority: Double,
        targetStageId: String,
        expressions: List<Expression>,
        val answer: String
) : StageAuditor(id, type = "PollingEvent", title = title, priority = priority, targetStageId = targetStageId, expressions = expressions) {

    override fun toCalculationData() = super.toCalculationData().also {
        it.answer2 = answer
    }

    override fun createEventObservable(
            realmWrapper: RealmWrapper,
            stage: Stage,
            now: Date
    ): ejd<AuditResult> {
        return dataServiceFlatMap(realmWrapper, PollAnswerQuery)
                .f(object : ejw<DialogPolling?, AuditResult.Success> {
                    override fun a(polling: DialogPolling?): AuditResult.Success {
                        // With no polling stored, submitted is false and the result is 0.0.
                        val submitted = polling?.isSubmitted ?: false
                        // The polling's answer is matched against this event's key
                        val answerMatches = polling?.answer == key
                        // 1.0 only when the poll was submitted and its answer equals key; for
                        // example, an unsubmitted poll with a matching answer still gives 0.0.
                        val probability = when {
                            submitted && answerMatches -> 1.0
                            else -> 0.0
                        }
                        return AuditResult.Success(probability)
                    }
                })
    }

    override fun createExecutionObservable(
            context: Context,
            stage: Stage,
            realmWrapper: RealmWrapper
    ): ejd<OnExecutionResult> {
        // Execution triggers executePolling and reports a plain success.
        return dataServiceFlatMap(realmWrapper, ExecutionQuery)
                .f(SuccessResultMapper)
    }

    companion object
}
