/*
 * Base for route calculators whose measuring and executing steps come from subclasses. calculateAt
 * wraps measureAt, and calculate wraps executeAt. Each wrapper starts a trace log and times the
 * call. It turns stream errors into failure results, merges the subclass log when it has entries,
 * and maps the result to a calculation or probability outcome. The key, source and code properties
 * expose id, type and title.
 */
package unnamed

import android.content.Context
import rx.Observable
import rx.schedulers.Schedulers
import io.realm.RealmList
import java.util.Date

abstract class StageAuditor(
    private val id: String,
    private val type: String,
    private val title: String,
    val priority: Double,
    open val targetStageId: String,
    val expressions: List<DistanceEstimator>
) : RouteCalculator {
    companion object {
    }

    /**
     * The getter builds a new AnswerBranch on each access.
     */
    override val data: AnswerBranch get() = toCalculationData()
    override val key: String get() = id
    override val source: String get() = type
    override val code: String get() = title

    /**
     * Argument order is key, code, source, which means id, title, type. Each expression's data is
     * copied into a RealmList.
     */
    open fun toCalculationData() =
        AnswerBranch(
            key,
            code,
            source,
            priority,
            targetStageId,
            RealmList(*expressions.map { it.data }.toTypedArray())
        )

    fun calculateAt(
        stage: Stage,
        realmWrapper: RealmWrapper,
        now: Date
    ) =
        Observable.just(Unit)
            .flatMap { _ ->
                val startedAt = Date()
                // The DOUBLE border and CALCULATE phase tell this trace apart from the
                // SINGLE/EXECUTE trace written by calculate.
                val traceLog = AgentTraceLogger(TextBoxLogger.BorderStyle.DOUBLE, AgentTraceLogger.TracePhase.CALCULATE)
                traceLog.logStart(this, startedAt)
                traceLog.logLine("priority=$priority")
                // The nested flatMap delays measureAt until subscription, so startedAt precedes
                // it. onErrorReturn turns errors from measureAt's stream into a FailureResult with
                // the exception logged. observeOn moves the mapping onto the computation
                // scheduler.
                Observable.just(Unit)
                    .flatMap { _ ->
                        measureAt(realmWrapper, stage, now)
                            .onErrorReturn { error ->
                                val buffer = TextBoxLogger()
                                buffer.logException(error)
                                AuditResult.FailureResult(buffer)
                            }
                    }
                    .observeOn(Schedulers.computation())
                    .map { result ->
                        if (result.log.hasEntries())
                            traceLog.mergeFrom(result.log)
                        val finishedAt = Date()
                        // Elapsed time covers measureAt as well. For example, a start at 1000 ms
                        // and a finish at 1250 ms give 250.
                        val elapsedMillis = (finishedAt - startedAt).toEpochMillis()
                        when (result) {
                    is AuditResult.ProbabilityResult -> {
                        traceLog.logResult(this, finishedAt, elapsedMillis, result.probability)
                        // The outcome pairs the stage being measured with this auditor's target,
                        // at this auditor's priority.
                        val calculationResult = RouteCalculator.CalculatedResult(
                            id = key,
                            priority = priority,
                            probability = result.probability,
                            currentStageId = stage.id,
                            targetStageId = targetStageId,
                            event = this
                        )

                        RouteCalculator.CalculationOutcome.CalculatedOutcome(calculationResult, traceLog)
                    }

                            is AuditResult.FailureResult -> {
                                // A failure yields an outcome holding only the trace log, with no
                                // probability.
                                traceLog.logError(this, finishedAt, elapsedMillis)

                                RouteCalculator.CalculationOutcome.FailedOutcome(traceLog)
                            }
                        }
                    }
            }

    /**
     * Unlike calculateAt there is no observeOn, so the mapping runs wherever executeAt's stream
     * emits.
     */
    override fun calculate(
        context: Context,
        stage: Stage,
        realmWrapper: RealmWrapper
    ): Observable<RouteCalculator.ProbabilityOutcome> =
        Observable.just(Unit)
            .flatMap { _ ->
                val startedAt = Date()
                val traceLog =
                    AgentTraceLogger(TextBoxLogger.BorderStyle.SINGLE, AgentTraceLogger.TracePhase.EXECUTE)
                traceLog.logStart(this, startedAt)

                // Wrapped the same way as measureAt: deferred until subscription, with stream
                // errors becoming ExecuteFailure.
                Observable.just(Unit)
                    .flatMap { _ ->
                        executeAt(context, stage, realmWrapper)
                            .onErrorReturn { error ->
                                val buffer = TextBoxLogger()
                                buffer.logException(error)
                                ExecuteResult.ExecuteFailure(buffer)
                            }
                    }
                    .map { result ->
                        if (result.log.hasEntries())
                            traceLog.mergeFrom(result.log)
                        val finishedAt = Date()
                        val elapsedMillis = (finishedAt - startedAt).toEpochMillis()
                        when (result) {
                    is ExecuteResult.ExecuteSuccess -> {
                        traceLog.logDone(this, finishedAt, elapsedMillis)
                        RouteCalculator.ProbabilityOutcome.ProbabilityValue(traceLog)
                    }

                            is ExecuteResult.ExecuteFailure -> {
                                traceLog.logError(this, finishedAt, elapsedMillis)

                                // Failure maps to ProbabilityEmpty, and success maps to
                                // ProbabilityValue; both carry the merged trace log.
                                RouteCalculator.ProbabilityOutcome.ProbabilityEmpty(traceLog)
                            }
                        }
                    }
            }

    /**
     * Implementations may emit errors, because calculateAt converts them into FailureResult.
     */
    protected abstract fun measureAt(
        realmWrapper: RealmWrapper,
        stage: Stage,
        now: Date
    ): Observable<AuditResult>

    protected abstract fun executeAt(
        context: Context,
        stage: Stage,
        realmWrapper: RealmWrapper
    ): Observable<ExecuteResult>

    /**
     * ProbabilityResult defaults to an empty log, which the wrapper skips when merging.
     */
    sealed class AuditResult(val log: TextBoxLogger) {
        class ProbabilityResult(
            val probability: Double,
            log: TextBoxLogger = TextBoxLogger()
        ) : AuditResult(log)

        class FailureResult(log: TextBoxLogger) : AuditResult(log)
    }

    /**
     * ExecuteSuccess defaults to an empty log, while ExecuteFailure must be given one, usually
     * holding the exception.
     */
    sealed class ExecuteResult(val log: TextBoxLogger) {
        class ExecuteSuccess(log: TextBoxLogger = TextBoxLogger()) : ExecuteResult(log)
        class ExecuteFailure(log: TextBoxLogger) : ExecuteResult(log)
    }
}
