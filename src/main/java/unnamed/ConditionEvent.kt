/*
 * Audits a stage for a condition event: measureAt picks a check by the key property and turns its
 * value into a probability result, while executeAt hands off to the stage's own execute through
 * ExecuteAction. Both methods start from a just(Unit) flatMap, so the work runs when the returned
 * observable is subscribed, not when the method is called.
 */
package unnamed

import rx.Observable
import android.content.Context
import java.util.Date

open class ConditionEvent(
        id: String,
        title: String,
        priority: Double,
        targetStageId: String,
        expressions: List<DistanceEstimator>)
    : StageAuditor(id, "ConditionEvent", title, priority, targetStageId, expressions) {

    override fun measureAt(
            realmWrapper: RealmWrapper,
            stage: Stage,
            now: Date
    ): Observable<AuditResult> {
        // The logger is created per subscription and shared by whichever branch runs. The
        // videocourse and AR checks yield Booleans that their mappers turn into 1.0 or 0.0. The
        // fb_sharing check already emits results, and any other key uses the Double from
        // stage.measure unchanged as the probability.
        return Observable.just(Unit).flatMap<AuditResult> {
            val logger = TextBoxLogger().apply {
                logLine("calculate ConditionEvent for stage ${stage.type} id=${stage.id}")
            }

            // A few keys have their own checks, all others are calculated by the stage
            when (key) {
                "complete_videocourse_watching" -> withRealmComputationValue(realmWrapper, VideocourseCompletionCheck)
                        .map<AuditResult>(VideocourseResultMapper(logger))
                "go_to_echelon_ar_and_hide_ar" -> withRealmComputationValue(realmWrapper, EchelonArCheck)
                        .map<AuditResult>(EchelonArResultMapper(logger))
                "fb_sharing" -> withRealmComputation(realmWrapper, FbSharingCheck(logger))
                else -> stage
                        .measure(realmWrapper, this, logger)
                        .map<AuditResult>(DoubleToResultMapper(logger))
            }
        }
    }

    override fun executeAt(
            context: Context,
            stage: Stage,
            realmWrapper: RealmWrapper
    ): Observable<ExecuteResult> {
        return Observable.just(Unit)
                .flatMap(ExecuteAction(stage, realmWrapper, context))
    }

    companion object
}
