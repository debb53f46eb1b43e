package unnamed

import android.content.Context
import java.util.Date

/**
 * Sharing polling condition that scores by exact string match against answerStr.
 */
class SharingPollingEvent(
        id: String,
        title: String,
        priority: Double,
        targetStageId: String,
        expressions: List<Expression>,
        val answerStr: String
) : StageAuditor(id, type = "SharingPollingEvent", title = title, priority = priority, targetStageId = targetStageId, expressions = expressions) {

    override fun toCalculationData() = super.toCalculationData().also {
        it.answer2 = answerStr
    }

    override fun createEventObservable(
            realmWrapper: RealmWrapper,
            stage: Stage,
            now: Date
    ): ejd<AuditResult> {
        // Case-sensitive equality: an answer that equals answerStr gives 1.0 and anything else
        // gives 0.0.
        return dataServiceMap(realmWrapper, PollAnswerStringQuery)
                .f { if (it == answerStr) 1.0 else 0.0 }
                .f(SuccessDoubleMapper)
    }

    override fun createExecutionObservable(
            context: Context,
            stage: Stage,
            realmWrapper: RealmWrapper
    ): ejd<OnExecutionResult> {
        // No store work happens on execution; success is returned at once.
        return ejd.b(OnExecutionResult.Success())
    }

    companion object
}
