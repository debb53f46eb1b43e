package unnamed

import rx.functions.Func1

/**
 * Scores the Boolean read by VideocourseCompletionCheck for ConditionEvent's videocourse key,
 * attaching the logger given at construction.
 */
class VideocourseResultMapper(
        private val logger: TextBoxLogger
) : Func1<Boolean, StageAuditor.AuditResult.ProbabilityResult> {

    override fun call(isCompleted: Boolean): StageAuditor.AuditResult.ProbabilityResult {
        // The input is inverted: false yields 1.0 and true yields 0.0.
        return when (!isCompleted) {
            true -> StageAuditor.AuditResult.ProbabilityResult(1.0, logger)
            false -> StageAuditor.AuditResult.ProbabilityResult(0.0, logger)
        }
    }
}
