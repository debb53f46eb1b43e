package unnamed

import android.content.Context
import java.util.Date

/**
 * Evaluates a stage condition by its key: three keys use their own store checks, and every other
 * key is delegated to the stage's own calculation.
 */
open class ConditionEvent(
        id: String,
        title: String,
        priority: Double,
        targetStageId: String,
        expressions: List<Expression>)
    : StageAuditor(id, "ConditionEvent", title, priority, targetStageId, expressions) {

    override fun createEventObservable(
            realmWrapper: RealmWrapper,
            stage: Stage,
            now: Date
    ): ejd<AuditResult> {
        return ejd.b(Unit).d {
            // Created inside the block, so each evaluation starts its own log headed by the stage
            // type and id.
            val logger = TextBoxLogger().apply {
                logLine("calculate ConditionEvent for stage ${stage.type} id=${stage.id}")
            }

            // A few keys have their own checks, all others are calculated by the stage
            when (key) {
                "complete_videocourse_watching" -> dataServiceMap(realmWrapper, VideocourseCompletionCheck)
                        .f(VideocourseResultMapper(logger))
                "go_to_echelon_ar_and_hide_ar" -> dataServiceMap(realmWrapper, EchelonArCheck)
                        .f(EchelonArResultMapper(logger))
                "fb_sharing" -> dataServiceFlatMap(realmWrapper, FbSharingCheck(logger))
                else -> stage
                        .calculate(realmWrapper, this, logger)
                        .f(DoubleToResultMapper(logger))
            }
        }
    }

    override fun createExecutionObservable(
            context: Context,
            stage: Stage,
            realmWrapper: RealmWrapper
    ): ejd<OnExecutionResult> {
        return ejd.b(Unit)
                .d(ExecuteAction(stage, realmWrapper, context))
    }

    companion object
}
