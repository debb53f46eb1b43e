package unnamed

/**
 * Wraps a stage-calculated value unchanged, together with the shared logger.
 */
class DoubleToResultMapper(
        private val logger: TextBoxLogger
) : ejw<Double, StageAuditor.AuditResult.Success> {

    override fun a(d: Double): StageAuditor.AuditResult.Success {
        return StageAuditor.AuditResult.Success(d, logger)
    }
}
