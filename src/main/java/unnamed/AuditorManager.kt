/*
 * start() subscribes to an interval on the computation scheduler, whose first tick comes after one
 * duration. Each tick scores the auditor and may perform its action, and stop() cancels the
 * subscription. concatMap runs ticks one at a time. onBackpressureDrop discards ticks that arrive
 * while one is still running, so a slow estimate skips beats instead of queueing them.
 */
package unnamed

import android.content.Context
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Runs one stage auditor while its stage lists it: every `duration` ms the auditor's expressions
 * are scored (estimateAt), and when the score reaches 0.5 the auditor performs its action
 * (estimateByContext). The cache mode says which traces reach the log: none, only those of a
 * performed action, or all.
 */
class AuditorManager(
        private val context: Context,
        private val auditor: DistanceEstimatorV2,
        private val realmWrapper: RealmWrapper
) {
    private val logger = loggerFor(javaClass)
    private var subscription: Subscription? = null

    val key: String
        get() = auditor.key

    fun start() {
        // This is also true when no subscription exists yet. So start() begins only when nothing
        // is running, and repeated calls change nothing.
        if (subscription?.isUnsubscribed != false) {
            logger.info("Start auditor $key every ${auditor.duration} ms")
            // An error ends the interval. It is logged, and no further ticks run.
            subscription = Observable.interval(auditor.duration, auditor.duration, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .onBackpressureDrop()
                    .concatMap { tick(Date()) }
                    .subscribe({}, { error -> logger.error("AuditorManager $key onError", error) })
        }
    }

    fun stop() {
        logger.info("Stop auditor $key")
        realmWrapper.unsubscribeWithLog(subscription)
        // Clearing the field lets a later start() begin a new interval.
        subscription = null
    }

    private fun tick(now: Date): Observable<Unit> =
            auditor.estimateAt(realmWrapper, now)
                    .flatMap { outcome ->
                        val score = (outcome as? DistanceEstimatorV2.EstimateOutcome.EstimateValue)?.value
                        // An outcome other than EstimateValue has no score and counts as below the
                        // bar. A score of 0.49 only writes a trace, while 0.5 performs the action.
                        if (score != null && score >= THRESHOLD) {
                            // The first outcome ends the perform step; an auditor whose step keeps
                            // observing the store would otherwise hold back every later tick.
                            auditor.estimateByContext(context, realmWrapper)
                                    .take(1)
                                    .map { performed ->
                                        writeTrace(outcome.log, true)
                                        // This follows the scoring trace, and both are marked as
                                        // performed, so SUCCESS_ONLY keeps the pair.
                                        writeTrace(performed.log, true)
                                    }
                        } else {
                            writeTrace(outcome.log, false)
                            Observable.just(Unit)
                        }
                    }

    private fun writeTrace(log: Logger, performed: Boolean) {
        val write = when (auditor.cacheMode) {
            DistanceEstimatorV2.CacheMode.NONE -> false
            DistanceEstimatorV2.CacheMode.SUCCESS_ONLY -> performed
            DistanceEstimatorV2.CacheMode.FULL -> true
        }
        // Only TextBoxLogger traces reach the log. Any other Logger is skipped whatever the mode.
        if (write && log is TextBoxLogger) {
            logger.info(log.render())
        }
    }

    companion object {
        /**
         * The score from which an auditor acts, the same bar a stage event must pass.
         */
        private const val THRESHOLD = 0.5
    }
}
