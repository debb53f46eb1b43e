/*
 * Maps each Unit from a stage execution to an ExecuteSuccess that shares the one logger passed in.
 */
package unnamed

import rx.functions.Func1

class ExecuteResultMapper(private val logger: TextBoxLogger) : Func1<Unit, StageAuditor.ExecuteResult.ExecuteSuccess> {

    override fun call(unit: Unit): StageAuditor.ExecuteResult.ExecuteSuccess {
        return StageAuditor.ExecuteResult.ExecuteSuccess(logger)
    }
}
