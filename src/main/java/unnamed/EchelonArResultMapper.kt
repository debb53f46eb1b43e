package unnamed

/**
 * Turns the completion flag into a Success result that carries the caller's logger.
 */
class EchelonArResultMapper(
        private val logger: TextBoxLogger
) : ejw<Boolean, StageAuditor.AuditResult.Success> {

    override fun a(isCompleted: Boolean): StageAuditor.AuditResult.Success {
        return when (!isCompleted) {
            true -> StageAuditor.AuditResult.Success(1.0, logger)
            false -> StageAuditor.AuditResult.Success(0.0, logger)
        }
    }
}
