/*
 * Shows a menu dialog whose buttons leave, cancel, reset the tilt scales, open the profile pager,
 * or run a flavour's stage-button hook. While the fragment exists it holds a subscription to the
 * realm wrapper's service stream, kept from onCreate until onDestroy, and stores the latest
 * DataService it emits. Confirming the dialog built by showConfirmDialog calls startFlight. That
 * resets the data on the realm thread, then returns to the UI thread to close the menu, launch
 * StartFlightActivity and finish the host activity.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import rx.Observable
import rx.Subscription

abstract class FlightMenuDialogFragment : BaseCoreDialogFragment() {

    override fun layoutRes(): Int = R.layout.dialog_flight_menu

    /**
     * Only the observeService subscription sets this; if startFlight runs before the first
     * emission, reading it throws for an uninitialized property.
     */
    private lateinit var dataService: DataService

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscription is kept so that onDestroy can end it and stop further updates to
        // dataService.
        subscription = realmWrapper.observeService().subscribe { dataService ->
            this.dataService = dataService
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.unsubscribe()
    }

    /**
     * setupStageButton runs last, after the four shared buttons are bound, so a flavour's override
     * can rely on contentView being populated.
     */
    public override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        contentView.findViewById<TextView>(R.id.btnLeave).setOnClickListener { onLeave() }
        contentView.findViewById<TextView>(R.id.btnCancel).setOnClickListener { dismissMenu() }
        contentView.findViewById<TextView>(R.id.btnReset).setOnClickListener {
            // Reset puts both turbulence scale values back to 1.0.
            TiltState.pitchScale = 1.0f
            TiltState.rollScale = 1.0f
            dismissMenu()
        }
        contentView.findViewById<TextView>(R.id.btnProfile).setOnClickListener {
            ProfilePagerDialogFragment.show(activity!!.supportFragmentManager)
        }
        setupStageButton()
    }

    /**
     * Runs once the menu views exist; a flavour adds its stage button here.
     */
    protected open fun setupStageButton() {}

    protected fun dismissMenu() {
        dismiss()
    }

    abstract fun onLeave()

    protected fun showConfirmDialog(
        message: String,
        positiveButtonString: String,
        negativeButtonString: String)
    {
        val activity = this.activity!!
        // Only the positive action is supplied, and it starts the flight reset.
        DialogUtils.createConfirmDialog(
            activity,
            message = message,
            positiveButtonString = positiveButtonString,
            negativeButtonString = negativeButtonString
        ) {
            startFlight()
        }.show()
    }

    private fun startFlight() {
        val activity = this.activity!!
        // Starting from just(Unit) and moving to RealmThread.scheduler makes resetData run on that
        // thread; each item it emits runs the subscriber, which hops back with runOnUiThread to
        // touch views and activities.
        Observable.just(Unit)
            .observeOn(RealmThread.scheduler)
            .flatMap { this.dataService.resetData() }
            .subscribe {
                activity.runOnUiThread {
                    // The menu closes and StartFlightActivity starts with 1 only after resetData; this
                    // activity then finishes.
                    dismissMenu()
                    activity.startActivity(StartFlightActivity.createIntent(activity, 1))
                    activity.finish()
                }
            }
    }

}
