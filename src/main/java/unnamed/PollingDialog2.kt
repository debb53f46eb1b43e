/*
 * Yes/no dialog asking whether to continue an unfinished flight. The answer is written to the
 * store's selected flag once the realm service is observed.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog

class PollingDialog2 : BaseDialogFragment(), DialogInterface.OnClickListener {
    companion object {
        fun show(fm: FragmentManager) {
            // Skipped when a fragment with this tag is already attached or pending, so only one
            // copy is shown.
            showIfNotShown(fm, "POLLING_DIALOG_TAG") {
                val pollingDialog = PollingDialog2()
                with(Bundle()) { pollingDialog.arguments = this }
                pollingDialog.show(fm, "POLLING_DIALOG_TAG")
            }
        }
    }

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog
                .Builder(context, R.style.SkyGuruDialogTheme)
                .setCancelable(false)
                .setTitle(context.getString(R.string.locale_unfinished_flight))
                .setMessage(context.getString(R.string.locale_unfinished_flight_continue))
                .setPositiveButton(context.getString(R.string.locale_yes), this)
                .setNegativeButton(context.getString(R.string.locale_no), this)
                .create()
                .apply {
                    // Together with the non-cancelable settings, this keeps outside taps from
                    // closing the dialog.
                    setCanceledOnTouchOutside(false)
                }

    override
    fun onClick(dialog: DialogInterface?, which: Int) {
        realmWrapper.observeService().subscribe { ds ->
            with(ds.store) {
                // Yes sets the flag to true; No, or any other button code, sets it to false.
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> setSelected(true)
                    else -> setSelected(false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
