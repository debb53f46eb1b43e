/*
 * Wraps a measured Double as a probability result that carries the logger given at construction.
 */
package unnamed

import rx.functions.Func1

class DoubleToResultMapper(
        private val logger: TextBoxLogger
) : Func1<Double, StageAuditor.AuditResult.ProbabilityResult> {

    override fun call(d: Double): StageAuditor.AuditResult.ProbabilityResult {
        return StageAuditor.AuditResult.ProbabilityResult(d, logger)
    }
}
