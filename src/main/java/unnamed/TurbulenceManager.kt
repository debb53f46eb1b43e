/*
 * Detects turbulence from the motion data. A one-second interval drives checks on the computation
 * scheduler. Each tick reads the last WINDOW g-force values through the stage store and compares
 * their spread with THRESHOLD. A spread above it stores a detection time, while a calm window
 * writes nothing.
 */
package unnamed

import android.content.Context
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The "turbulence" manager: once a second it looks at the last g-force values the motion manager
 * stored and records a turbulence detection when they swing by more than THRESHOLD g. The
 * detection is what TurbulenceExpression scores and TurbulenceAuditor reacts to.
 */
class TurbulenceManager(private val context: Context, realmWrapper: RealmWrapper) : BaseManager(realmWrapper) {

    override val name: String
        get() = "turbulence"

    private val logger = loggerFor(javaClass)

    /**
     * concatMap runs each check only after the previous one finished, and onBackpressureDrop
     * discards ticks that arrive while a check is still busy.
     */
    override fun createJob(): Subscription =
            Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
                    .onBackpressureDrop()
                    .concatMap {
                        withRealmComputation(realmWrapper) { dataService ->
                            val forces = dataService.stageStore.getRecentTurbulence(WINDOW)
                            // Fewer than two values give no swing. For values 1.0, 1.2 and 0.85,
                            // the swing is 1.2 − 0.85 = 0.35, above 0.3, so a detection is stored.
                            val swing = if (forces.size < 2) 0f else forces.maxOrNull()!! - forces.minOrNull()!!
                            if (swing > THRESHOLD) {
                                logger.info("Turbulence detected: g-force swing $swing over ${forces.size} s")
                                dataService.stageStore.saveTurbulenceDetection(Date())
                            } else {
                                // A calm check emits one Unit so the inner stream completes like
                                // the saving branch.
                                Observable.just(Unit)
                            }
                        }
                    }
                    .subscribe({}, { error -> logger.error("TurbulenceManager onError", error) })

    companion object {
        /**
         * Seconds of g-force values looked at.
         */
        private const val WINDOW = 5

        /**
         * Swing of the felt force, in g, from which the ride counts as turbulent.
         */
        private const val THRESHOLD = 0.3f
    }
}
