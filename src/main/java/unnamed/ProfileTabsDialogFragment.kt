/*
 * Shows the same titleless profile dialog as ProfilePagerDialogFragment, but its personal-data
 * page is SimpleLogoffFragment. After logout, that page only shows a toast rather than resetting
 * data and restarting StartFlightActivity. The adapter is created in onViewCreated, and onResult
 * forwards each BalanceInfo to the pages implementing ResultListener.
 */
package unnamed

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import com.solbeza.skyguru.lib.ui.user.profile.ProfileDialogFragment

class ProfileTabsDialogFragment : ProfileDialogFragment() {
    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = ProfileTabsDialogFragment()
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            // This tag string is shared with ProfilePagerDialogFragment.
            dialog.show(fragmentManager, "ProfileDialogFragment")
        }
    }
    /**
     * Assigned in onViewCreated, so onResult must not arrive before it or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ProfileTabsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ProfileTabsAdapter(childFragmentManager)
        pager.adapter = adapter
        tabs.setupWithViewPager(pager)
    }


    override fun onResult(result: BalanceInfo) {
        super.onResult(result)
        // Pages receive the result only after the base class has handled it.
        adapter.fragments.filterIsInstance(ResultListener::class.java).forEach {
            it.onResult(result)
        }
    }

    inner class ProfileTabsAdapter(manager: FragmentManager) : ProfileDialogFragment.ProfilePagerAdapter(manager) {
        override fun createPersonalDataFragment(): Fragment {
            return SimpleLogoffFragment()
        }
    }
}
