package unnamed

/**
 * Drops the Unit from execution and keeps only the logger.
 */
class ExecuteResultMapper(private val logger: TextBoxLogger) : ejw<Unit, StageAuditor.OnExecutionResult.Success> {

    override fun a(unit: Unit): StageAuditor.OnExecutionResult.Success {
        return StageAuditor.OnExecutionResult.Success(logger)
    }
}
