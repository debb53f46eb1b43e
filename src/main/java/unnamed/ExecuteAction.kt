package unnamed

import android.content.Context

/**
 * Runs the stage's execute step and reports success with the log written during that run.
 */
class ExecuteAction(
        private val stage: Stage,
        private val realmWrapper: RealmWrapper,
        private val context: Context
) : ejw<Unit, ejd<StageAuditor.OnExecutionResult.Success>> {

    override fun a(unit: Unit): ejd<StageAuditor.OnExecutionResult.Success> {
        // A new logger for each execution keeps separate runs from mixing their log lines.
        val logger = TextBoxLogger().apply {
            logLine("execute ConditionEvent for stage ${stage.type} id=${stage.id}")
        }

        return stage.execute(realmWrapper, context, logger).f(ExecuteResultMapper(logger))
    }
}
