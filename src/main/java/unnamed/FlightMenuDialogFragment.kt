package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity

abstract class FlightMenuDialogFragment : BaseCoreDialogFragment() {

    override val layoutId = R.layout.dialog_flight_menu

    private lateinit var dataService: DataService

    private var subscription: ejk? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dataService is set only when this emits; startFlight reads it, so that must happen
        // later.
        dataServiceSource().toObservable().d(ejs<DataService> { dataService ->
            this.dataService = dataService
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.j_()
    }

    public override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        requireView().findViewById<TextView>(R.id.btnLeave).setOnClickListener { onLeave() }
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener { dismissMenu() }
        requireView().findViewById<TextView>(R.id.btnReset).setOnClickListener {
            // Reset puts both tilt values back to 1.0.
            TiltState.filter = 1.0f
            TiltState.rollScale = 1.0f
            dismissMenu()
        }
        requireView().findViewById<TextView>(R.id.btnProfile).setOnClickListener {
            ProfilePagerDialogFragment.show(activity.supportFragmentManager)
        }
    }

    abstract fun onLeave()

    protected fun showConfirmDialog(
        message: String,
        positiveButtonString: String,
        negativeButtonString: String)
    {
        val activity = this.activity
        activity.createConfirmDialog(
            message = message,
            positiveButtonString = positiveButtonString,
            negativeButtonString = negativeButtonString
        ) {
            startFlight()
        }.show()
    }

    private fun startFlight() {
        // Captured now so the later callback starts and finishes the activity this menu was opened
        // from.
        val activity = this.activity
        ejd.b(Unit)
            .a(RealmThread.scheduler)
            .d(ejw<Unit, ejd<Unit>> { this.dataService.syncAll() })
            .d(ejs<Unit> {
                // The menu closes and StartFlightActivity starts with 1 only after syncAll; this
                // activity then finishes.
                dismissMenu()
                activity.startActivity(StartFlightActivity.createIntent(activity, 1))
                activity.finish()
            })
    }

}
