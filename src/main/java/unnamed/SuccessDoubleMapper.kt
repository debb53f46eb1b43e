/*
 * Wraps a Double as a probability result built without passing a logger, unlike
 * DoubleToResultMapper.
 */
package unnamed

import rx.functions.Func1

object SuccessDoubleMapper : Func1<Double, StageAuditor.AuditResult.ProbabilityResult> {

    override fun call(d: Double): StageAuditor.AuditResult.ProbabilityResult {
        return StageAuditor.AuditResult.ProbabilityResult(d)
    }
}
