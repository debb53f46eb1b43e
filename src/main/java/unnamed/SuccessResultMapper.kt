/*
 * Maps each Unit to an ExecuteSuccess built without a logger; PollingEvent.executeAt uses it.
 */
package unnamed

import rx.functions.Func1

object SuccessResultMapper : Func1<Unit, StageAuditor.ExecuteResult.ExecuteSuccess> {

    override fun call(unit: Unit): StageAuditor.ExecuteResult.ExecuteSuccess {
        return StageAuditor.ExecuteResult.ExecuteSuccess()
    }
}
