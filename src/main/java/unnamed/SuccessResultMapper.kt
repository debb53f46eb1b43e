package unnamed

/**
 * Maps completion of execution to a success that carries no log.
 */
object SuccessResultMapper : ejw<Unit, StageAuditor.OnExecutionResult.Success> {

    override fun a(unit: Unit): StageAuditor.OnExecutionResult.Success {
        return StageAuditor.OnExecutionResult.Success()
    }
}
