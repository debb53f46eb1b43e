/*
 * Runs a stage's execute step from inside a flatMap. Each invocation creates a logger headed with
 * the stage type and id, and each Unit the stage emits becomes an ExecuteSuccess carrying that
 * logger.
 */
package unnamed

import android.content.Context
import rx.Observable
import rx.functions.Func1

class ExecuteAction(
        private val stage: Stage,
        private val realmWrapper: RealmWrapper,
        private val context: Context
) : Func1<Unit, Observable<StageAuditor.ExecuteResult.ExecuteSuccess>> {

    override fun call(unit: Unit): Observable<StageAuditor.ExecuteResult.ExecuteSuccess> {
        val logger = TextBoxLogger().apply {
            logLine("execute ConditionEvent for stage ${stage.type} id=${stage.id}")
        }

        return stage.execute(realmWrapper, context, logger).map(ExecuteResultMapper(logger))
    }
}
