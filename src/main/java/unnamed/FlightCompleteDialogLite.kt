/*
 * Lite variant of the flight menu dialog. It hides the select-stage button after the base setup
 * and, on leaving, asks for confirmation with the flight-complete text and yes/no labels; show
 * attaches a new instance under a fixed tag.
 */
package unnamed

import android.app.Dialog
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.RelativeLayout

class FlightCompleteDialogLite : FlightMenuDialogFragment() {
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val selectStageWidget = contentView.findViewById<RelativeLayout>(R.id.btnSelectStage)
        selectStageWidget.visibility = View.GONE
    }

    override fun onLeave() {
        showConfirmDialog(
                getContext()!!.getString(R.string.locale_flight_complete),
                getString(R.string.locale_yes),
                getString(R.string.locale_no)
        )
    }

    companion object {
        fun show(fragmentManager: FragmentManager) = FlightCompleteDialogLite().show(fragmentManager, "FlightMenuDialogFragmentLite")
    }
}
