/*
 * Folds the untyped zip outputs of several estimators into one audit result, merging each
 * outcome's log, in argument order, into one new logger.
 */
package unnamed

import rx.functions.FuncN

// Sums the probabilities of all expressions; any failed expression makes the whole result a failure
object CombineResults : FuncN<StageAuditor.AuditResult> {

    override fun call(vararg results: Any?): StageAuditor.AuditResult {
        val calculationResults = results.map { it as DistanceEstimator.DistanceOutcome }

        val allValues = calculationResults.all { it is DistanceEstimator.DistanceOutcome.DistanceValue }
        val log = TextBoxLogger()
        calculationResults.forEach {
            log.mergeFrom(it.log)
        }

        return if (allValues) {
            // Distances such as 0.2 and 0.5 sum to 0.7 with no clamping; with no arguments the sum
            // is 0.0 and a probability result is still returned.
            val value = calculationResults.sumByDouble { (it as DistanceEstimator.DistanceOutcome.DistanceValue).distance }

            StageAuditor.AuditResult.ProbabilityResult(value, log)
        } else {
            StageAuditor.AuditResult.FailureResult(log)
        }
    }
}
