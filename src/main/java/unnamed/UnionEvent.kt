package unnamed

import android.content.Context
import java.util.Date

/**
 * Combines the estimates of all its expressions into one probability.
 */
class UnionEvent(
        id: String,
        title: String,
        priority: Double,
        targetStageId: String,
        expressions: List<Expression>)
    : StageAuditor(id, "UnionEvent", title, priority, targetStageId, expressions) {

    override fun createEventObservable(
            realmWrapper: RealmWrapper,
            stage: Stage,
            now: Date
    ) = ejd.b(Unit).d {
        // An empty expression list gets an explicit 0.0 result with a note, rather than combining
        // nothing.
        when (expressions.isEmpty()) {
            true -> {
                val log = TextBoxLogger().apply {
                    logLine("no expessions")
                }
                ejd.b(AuditResult.Success(0.0, log))
            }
            false -> {
                // Every expression is estimated at the same now, so all results share one
                // reference time.
                ejd.a(
                        expressions.map { it.estimate(realmWrapper, now) },
                        CombineResults
                )
            }
        }
    } as ejd<AuditResult>

    override fun createExecutionObservable(
            context: Context,
            stage: Stage,
            realmWrapper: RealmWrapper
    ): ejd<OnExecutionResult> = ejd.b(OnExecutionResult.Success())

    companion object
}
