package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

class PollingDialog2 : BaseDialogFragment(), DialogInterface.OnClickListener {
    companion object {
        fun show(fm: FragmentManager2) {
            showIfNotShown(fm, "POLLING_DIALOG_TAG") {
                val pollingDialog = PollingDialog2()
                with(Bundle()) { pollingDialog.arguments = this }
                pollingDialog.show(fm, "POLLING_DIALOG_TAG")
            }
        }
    }

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            CompatAlertDialog
                .Builder(context, R.style.SkyGuruDialogTheme)
                .setCancelable(false)
                .setTitle(context.getString(R.string.locale_unfinished_flight))
                .setMessage(context.getString(R.string.locale_unfinished_flight_continue))
                .setPositiveButton(context.getString(R.string.locale_yes), this)
                .setNegativeButton(context.getString(R.string.locale_no), this)
                .create()
                .apply {
                    // Builder's setCancelable covers back presses; this also blocks outside taps.
                    setCanceledOnTouchOutside(false)
                }

    override
    fun onClick(dialog: DialogInterface?, which: Int) {
        // The flag is written inside the subscriber, so it applies only when observeService emits.
        realmWrapper.observeService.subscribe { ds ->
            with(ds.store) {
                when (which) {
                    // Any other button, including negative, records false.
                    DialogInterface.BUTTON_POSITIVE -> setContinueUnfinishedFlight(true)
                    else -> setContinueUnfinishedFlight(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
