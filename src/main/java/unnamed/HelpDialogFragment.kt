/*
 * Concrete help menu. show attaches an empty arguments bundle and makes helpFragment the target,
 * so chapter choices come back to its onActivityResult with requestCode.
 */
package unnamed

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

class HelpDialogFragment : BaseHelpDialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun show(fragmentManager: FragmentManager, helpFragment: Fragment, requestCode: Int) {
            val args = Bundle()

            val newFragment = HelpDialogFragment()
            newFragment.arguments = args
            newFragment.setTargetFragment(helpFragment, requestCode)
            newFragment.show(fragmentManager, "HelpFragment.HelpDialogFragment")
        }
    }
}
