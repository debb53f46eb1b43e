/*
 * Pro variant of the flight menu dialog. After the base stage-button setup, the select-stage
 * button opens SelectStageDialogFragment in this dialog's child fragment manager, and leaving asks
 * for confirmation with the end-flight warning and complete/not-complete labels.
 */
package unnamed

import android.support.v4.app.FragmentManager
import android.widget.RelativeLayout

class FlightProDialogFragment : FlightMenuDialogFragment() {

    override fun setupStageButton() {
        super.setupStageButton()
        val selectStageWidget = contentView.findViewById<RelativeLayout>(R.id.btnSelectStage)
        selectStageWidget.setOnClickListener { SelectStageDialogFragment.show(childFragmentManager) }
    }

    override fun onLeave() {
        showConfirmDialog(
                getString(R.string.locale_end_flight_warning),
                getString(R.string.locale_complete_flight_bt),
                getString(R.string.locale_not_complete_flight_bt)
        )
    }

    companion object {
        fun show(fragmentManager: FragmentManager) = FlightProDialogFragment().show(fragmentManager, "FlightMenuDialogFragmentPro")
    }
}
