/*
 * Plane state machine for TabFragment2 that runs a three-minute countdown. When it ends, it
 * switches to indicator display with GPS disabled, shows the indicators message and unsubscribes
 * everything. The countdown start is saved to the bundle, so a recreated instance waits only for
 * the remaining time. Once indicatorsDisplayed is set, resume, destroy and state-change calls no
 * longer reach the base class.
 */
package unnamed

import android.os.Bundle
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.InPlaneFragment
import java.util.Date
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class IndicatorsController(private val tabFragment: TabFragment2, realmWrapper: RealmWrapper) : PlaneStateMachine(tabFragment, realmWrapper) {

    /**
     * Seconds left before the switch; 180 unless onCreate gets a saved bundle.
     */
    private var remainingSeconds: Long = 180
    private var startShowingTime = Date()
    private var indicatorsDisplayed: Boolean = false
    private var subscription: Subscription? = null

    override val fragment: InPlaneFragment<*> get() {
        return tabFragment
    }

    fun getTabFragment(): TabFragment2 {
        return tabFragment
    }

    companion object

    /**
     * Only cancels the pending countdown subscription if it is still active; TabFragment2 calls
     * this from its onDestroy.
     */
    fun subscribeToMotion() {
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Continue the countdown from the time saved with the instance state
        bundle?.let {
            val savedTime = it.getLong("startShowingTime")
            startShowingTime = Date(savedTime)
            // Whole seconds since the saved start; a start saved 60 s ago leaves 120, while a
            // delta below 1 or above 179 gives 0 and fires at once.
            val delta = (Date().toEpochMillis() - savedTime) / 1000
            remainingSeconds = if (delta < 1 || delta > 179) 0 else 180 - delta
        }
        // RxJava's delay waits off the main thread, and observeOn brings the emission back to the
        // main thread before the UI is touched.
        subscription = Observable.just(true)
                .delay(remainingSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // This request comes before the flag is set, so the override still forwards
                    // it; after the flag is set, later requests are dropped.
                    changeStateRequest(PlaneStateMachine.DisplayMode.INDICATORS, PlaneStateMachine.GpsState.DISABLED)
                    getTabFragment().showPlaneLoader2()
                    unsubscribeAll()
                    indicatorsDisplayed = true
                }
    }

    override fun onResume() {
        if (!indicatorsDisplayed) {
            super.onResume()
        }
    }

    override fun onDestroy() {
        if (!indicatorsDisplayed) {
            super.onDestroy()
        }
    }

    override fun changeStateRequest(newDisplay: PlaneStateMachine.DisplayMode, newGpsState: PlaneStateMachine.GpsState) {
        if (!indicatorsDisplayed) {
            super.changeStateRequest(newDisplay, newGpsState)
        }
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        // Saved as epoch millis, which onCreate reads back to compute the remaining delay.
        outState.putLong("startShowingTime", startShowingTime.time)
    }
}
