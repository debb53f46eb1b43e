/*
 * Contract for a result source that, given a Context, a stage and Realm access, emits probability
 * outcomes; CalculatedResult bundles priority, probability, current and target stage ids and a
 * RouteCalculator, carried by a calculated or failed outcome.
 */
package unnamed

import android.content.Context
import rx.Observable

interface RouteCalculator : ResultSource<AnswerBranch> {
    /**
     * Data class equality and hashing include the private id, so two results with identical public
     * fields can still differ.
     */
    data class CalculatedResult(
        private val id: String,
        val priority: Double,
        val probability: Double,
        val currentStageId: String,
        val targetStageId: String,
        val event: RouteCalculator
    )

    fun calculate(
        context: Context,
        stage: Stage,
        realmWrapper: RealmWrapper
    ): Observable<ProbabilityOutcome>

    val source: String
    val key: String

    sealed class ProbabilityOutcome(val log: Logger) {
        class ProbabilityValue(log: Logger = NullLogger()) : ProbabilityOutcome(log)

        class ProbabilityEmpty(log: Logger) : ProbabilityOutcome(log)
    }

    sealed class CalculationOutcome(val log: Logger) {
        class CalculatedOutcome(val result: CalculatedResult, log: Logger) : CalculationOutcome(log)

        class FailedOutcome(log: Logger) : CalculationOutcome(log)
    }
}
