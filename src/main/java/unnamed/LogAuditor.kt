/*
 * Evaluation always reports a fixed score of 1.0. Execution reads the count of recorded heading
 * changes and looks up the calibration stage. While that stage is absent and fewer than 30 changes
 * exist, it checks the six top headings. It records one more change when enough consecutive pairs
 * move by small amounts. Every path returns success with the log.
 */
package unnamed

import android.content.Context
import rx.Observable
import java.util.Date
import kotlin.math.abs

class LogAuditor(
    id: String,
    title: String,
    expressions: List<DistanceEstimator>,
    durationMillis: Long,
    logLevel: DistanceEstimatorV2.CacheMode
) : AbstractExpressionAction(
    id = id,
    type = "LogAuditor",
    title = title,
    expressions = expressions,
    durationMillis = durationMillis,
    logLevel = logLevel
) {
    companion object {
    }

    /**
     * The score ignores the realm and the time, so this action's evaluation never depends on
     * stored data.
     */
    override fun evaluateExpressions(realmWrapper: RealmWrapper, now: Date): Observable<EvaluationResult> =
        Observable.just(EvaluationResult.SuccessResult(1.0))

    override fun executeAction(context: Context, realmWrapper: RealmWrapper): Observable<ActionResult> =
        withRealmComputationValue(realmWrapper) { dataService ->
            val log = TextBoxLogger()
            val headingChanges = dataService.stageStore.getHeadingRepository().count()

            val calibrationStage = dataService.taskStore.getStageHistoryById("calibration_is_complete")
            // Recording stops once either the calibration stage exists or the count reaches 30.
            if(calibrationStage == null && headingChanges < 30) {

                // The first lambda handles heading data that is present, and the second only logs
                // its absence.
                val headings = dataService.stageStore.getTopHeadings(6)
                headings.choose(
                    {data ->
                        log.logLine("Heading data $data")
                        // count small changes between consecutive headings
                        val changes = (0 until data.size-1).map{i -> abs(headingDelta(data[i], data[i+1]))}.count {
                            // Both bounds are inclusive and abs drops the sign. With six headings
                            // there are five pairs. Deltas 0.05, 1, 2, 5 and 3 give a count of 3,
                            // which triggers a record. An empty list gives an empty range and a
                            // count of 0.
                            it >= 0.1 && it <= 4
                        }
                        if(changes >= 3)
                        {
                            dataService.stageStore.getHeadingRepository().recordHeadingChange()
                            // The count logged here is the value read before this record was
                            // added.
                            log.logLine(("Heading changing detected. Count: $headingChanges"))
                        }
                    },
                    {data ->
                        log.logLine("No heading data $data")
                    }
                )
            }
            else
            {
                log.logLine("Stage `calibration_is_complete` found (actual $calibrationStage) or " +
                    "countOfHeadingOverallChanges >= 30 (actual $headingChanges)")

            }



            ActionResult.SuccessAction(log)
        }
}
