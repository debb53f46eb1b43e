package unnamed

/**
 * Wraps a probability in a Success result with no logger.
 */
object SuccessDoubleMapper : ejw<Double, StageAuditor.AuditResult.Success> {

    override fun a(d: Double): StageAuditor.AuditResult.Success {
        return StageAuditor.AuditResult.Success(d)
    }
}
