package unnamed

import com.solbeza.skyguru.lib.ui.user.profile.ProfileFragment

class SimpleLogoffFragment : ProfileFragment() {
    override fun prepareExitAlert() {
        val msg = getString(R.string.locale_warning_on_logoff)
        showErrorDialog(msg)
    }

    override fun onLogOutSuccess() {
        super.onLogOutSuccess()
        fetchData()
    }

    override fun onLogOutError() {
        super.onLogOutError()
        fetchData()
    }

    /**
     * Unlike LogoffFragment, this never restarts the activity. The parent is notified only if it
     * implements CompletionListener, while the toast always shows.
     */
    private fun fetchData() {
        val parentFragment = parentFragment
        if (parentFragment is CompletionListener) {
            parentFragment.onFinished()
        }
        activity.showLongToast(getString(R.string.locale_successful_logoff))
    }
}
