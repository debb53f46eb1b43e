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
     * Unlike LogoffFragment, this never restarts the activity. The parent has already been
     * notified by the base class (once: a second call would open the log-in screen twice).
     */
    private fun fetchData() {
        activity.showLongToast(getString(R.string.locale_successful_logoff))
    }
}
