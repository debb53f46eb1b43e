/*
 * Provides a base for estimators that combine child DistanceEstimator expressions and also run an
 * action that a subclass supplies, all through the DistanceEstimatorV2 interface. The constructor
 * values back the interface properties, and data rebuilds an AuditorModel from them on every read.
 * estimateAt sums the children's estimates through evaluateExpressions, and estimateByContext runs
 * executeAction. Each path wraps its work in a trace logger that records the start, the elapsed
 * time and the outcome. Errors emitted by either path are caught and become empty or failure
 * outcomes that carry the exception log, so the returned stream does not error for them.
 */
package unnamed

import android.content.Context
import io.realm.RealmList
import rx.Observable
import rx.schedulers.Schedulers
import java.util.Date

abstract class AbstractExpressionAction(
        private val id: String,
        private val type: String,
        private val title: String,
        open val expressions: List<DistanceEstimator>,
        private val durationMillis: Long,
        private val logLevel: DistanceEstimatorV2.CacheMode
) : DistanceEstimatorV2 {
    override val key: String
        get() = id

    override val source: String
        get() = type

    override val code: String
        get() = title

    override val duration: Long
        get() = durationMillis

    override val cacheMode: DistanceEstimatorV2.CacheMode
        get() = logLevel

    /**
     * This is computed, not cached: each read calls buildRecord, so a subclass that overrides
     * buildRecord changes what data returns.
     */
    override val data: AuditorModel
        get() = buildRecord()

    /**
     * Child records come from each expression's own data, in list order. The cache mode is stored
     * as its enum ordinal, so reordering the CacheMode constants changes what already stored
     * records mean.
     */
    open fun buildRecord(): AuditorModel {
        return AuditorModel(
                key,
                source,
                code,
                RealmList(*expressions.map { it.data }.toTypedArray()),
                duration,
                cacheMode.ordinal
        )
    }

    final override fun estimateAt(realmWrapper: RealmWrapper, now: Date): Observable<DistanceEstimatorV2.EstimateOutcome> {
        // Starting from just(Unit) and flatMap defers the work, so the start time and the trace
        // are created anew for each subscription rather than when estimateAt is called.
        return Observable.just(Unit)
                .flatMap {
                    val start = Date()
                    val trace = AgentTraceLogger(
                            TextBoxLogger.BorderStyle.DOUBLE,
                            AgentTraceLogger.TracePhase.CALCULATE
                    )
                    trace.logStart(this, start)

                    Observable.just(Unit).flatMap {
                        // onErrorReturn turns an error emitted by evaluateExpressions into an
                        // ErrorResult that holds the exception log. Such an error could come from
                        // a failed child estimate or a failed cast.
                        evaluateExpressions(realmWrapper, now)
                                .onErrorReturn { err ->
                                    val errorLog = TextBoxLogger()
                                    errorLog.logException(err)
                                    EvaluationResult.ErrorResult(errorLog)
                                }
                    }.observeOn(Schedulers.computation())
                            .map { evaluation ->
                                if (evaluation.log.hasEntries()) {
                                    trace.mergeFrom(evaluation.log)
                                }
                                val end = Date()
                                // The elapsed time runs from subscription until this map runs on
                                // the computation scheduler, so it covers the whole evaluation,
                                // including any thread hop.
                                val elapsedMillis = (end - start).toEpochMillis()
                                when (evaluation) {
                                    is EvaluationResult.SuccessResult -> {
                                        trace.logResult(this, end, elapsedMillis, evaluation.value)
                                        DistanceEstimatorV2.EstimateOutcome.EstimateValue(evaluation.value, trace)
                                    }
                                    is EvaluationResult.ErrorResult -> {
                                        trace.logError(this, end, elapsedMillis)
                                        // An error yields EstimateEmpty rather than
                                        // EstimateValue(0.0). Callers can therefore tell a failed
                                        // evaluation from a real sum of zero.
                                        DistanceEstimatorV2.EstimateOutcome.EstimateEmpty(trace)
                                    }
                                }
                            }
                }
    }

    /**
     * This uses the same timing and trace scheme as estimateAt, with a single border and the
     * PERFORM phase, around executeAction. No observeOn is applied here, so the map runs on
     * whatever thread executeAction emits on.
     */
    final override fun estimateByContext(
            context: Context,
            realmWrapper: RealmWrapper
    ): Observable<out DistanceEstimatorV2.TimedOutcome> {
        return Observable.just(Unit)
                .flatMap {
                    val start = Date()
                    val trace = AgentTraceLogger(
                            TextBoxLogger.BorderStyle.SINGLE,
                            AgentTraceLogger.TracePhase.PERFORM
                    )
                    trace.logStart(this, start)

                    Observable.just(Unit)
                            .flatMap {
                                executeAction(context, realmWrapper)
                                        .onErrorReturn { err ->
                                            val errorLog = TextBoxLogger()
                                            errorLog.logException(err)
                                            // An error emitted by executeAction becomes a
                                            // FailureAction with the exception log. The map below
                                            // reports it as a TimedFailure that still carries the
                                            // measured elapsed time.
                                            ActionResult.FailureAction(errorLog)
                                        }
                            }.map { actionResult ->
                                if (actionResult.log.hasEntries()) {
                                    trace.mergeFrom(actionResult.log)
                                }
                                val end = Date()
                                val elapsedMillis = (end - start).toEpochMillis()
                                when (actionResult) {
                                    is ActionResult.SuccessAction -> {
                                        trace.logDone(this, end, elapsedMillis)
                                        DistanceEstimatorV2.TimedOutcome.TimedSuccess(elapsedMillis, trace)
                                    }
                                    is ActionResult.FailureAction -> {
                                        trace.logError(this, end, elapsedMillis)
                                        DistanceEstimatorV2.TimedOutcome.TimedFailure(elapsedMillis, trace)
                                    }
                                }
                            }
                }
    }

    /**
     * Subclasses may override this, but estimateAt stays final and always wraps the result in the
     * same timing and error handling.
     */
    protected open fun evaluateExpressions(realmWrapper: RealmWrapper, now: Date): Observable<EvaluationResult> {
        return Observable.just(Unit)
                .flatMap<EvaluationResult> {
                    // With no expressions the result is a success of 0.0 with an explanatory log
                    // line, not an error.
                    if (expressions.isEmpty()) {
                        val evaluationLog = TextBoxLogger()
                        evaluationLog.logLine("No expressions.")
                        Observable.just(EvaluationResult.SuccessResult(0.0, evaluationLog))
                    } else {
                        val evaluationLog = TextBoxLogger()
                        // zip subscribes to every child estimate and combines their emissions in
                        // list order. If any child emits an error, the zip errors, and
                        // estimateAt's onErrorReturn turns that error into an ErrorResult.
                        Observable.zip(expressions.map { expression ->
                            expression.estimate(realmWrapper, now)
                        }) { results ->
                            val evaluations = results.map { it as DistanceEstimator.DistanceOutcome }
                            for (evaluation in evaluations) {
                                // Every child's log is merged, including the logs of children that
                                // produced no value.
                                evaluationLog.mergeFrom(evaluation.log)
                            }
                            // The sum is only taken when every expression produced a value
                            val scoresDefined = evaluations.all {
                                it is DistanceEstimator.DistanceOutcome.DistanceValue
                            }
                            // For example, children yielding 1.5 and 2.0 give 3.5. If either child
                            // is not a DistanceValue, the result is 0.0, still wrapped in a
                            // SuccessResult, so it looks the same as a genuine zero to callers.
                            val relevance = if (scoresDefined) {
                                evaluations.sumByDouble {
                                    (it as DistanceEstimator.DistanceOutcome.DistanceValue).distance
                                }
                            } else {
                                0.0
                            }
                            EvaluationResult.SuccessResult(relevance, evaluationLog)
                        }
                    }
                }
    }

    /**
     * Subclasses supply the side effect. Errors this Observable emits are converted to
     * FailureAction by estimateByContext, but an exception thrown while building the Observable is
     * not covered by that onErrorReturn.
     */
    abstract protected fun executeAction(
            context: Context,
            realmWrapper: RealmWrapper
    ): Observable<ActionResult>

    /**
     * Success results default to a NullLogger. estimateAt merges a result's log into the trace
     * only when the log has entries.
     */
    sealed class EvaluationResult(val log: Logger) {
        class SuccessResult(val value: Double, log: Logger = NullLogger()) : EvaluationResult(log)
        class ErrorResult(log: Logger) : EvaluationResult(log)
    }

    /**
     * The same logging contract as EvaluationResult applies, consumed by estimateByContext to
     * choose between TimedSuccess and TimedFailure.
     */
    sealed class ActionResult(val log: Logger) {
        class SuccessAction(log: Logger = NullLogger()) : ActionResult(log)
        class FailureAction(log: Logger) : ActionResult(log)
    }
}
