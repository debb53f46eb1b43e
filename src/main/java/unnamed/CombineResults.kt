package unnamed

// Sums the probabilities of all expressions; any failed expression makes the whole result a failure
object CombineResults : ekc<StageAuditor.AuditResult> {

    /**
     * The sum is not capped, so values of 0.6 and 0.7 give 1.3.
     */
    override fun a(results: Array<Any?>): StageAuditor.AuditResult {
        val calculationResults = results.map { it as Expression.CalculationResult }

        val allValues = calculationResults.all { it is Expression.CalculationResult.Success }
        val log = TextBoxLogger()
        // Logs from every expression are merged, including failed ones, so a failure result still
        // shows each trace.
        calculationResults.forEach {
            log.mergeFrom(it.log)
        }

        return if (allValues) {
            val value = calculationResults.sumByDouble { (it as Expression.CalculationResult.Success).distance }

            StageAuditor.AuditResult.Success(value, log)
        } else {
            StageAuditor.AuditResult.FailureResult(log)
        }
    }
}
