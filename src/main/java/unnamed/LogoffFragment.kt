/*
 * Profile page that acts after logout, whether the logout succeeded or failed. It first lets the
 * base class react, then resets stored data through the data service. Once that completes, it
 * shows a toast and restarts StartFlightActivity as a fresh task.
 */
package unnamed

import android.content.Intent
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import com.solbeza.skyguru.lib.ui.user.profile.ProfileFragment
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

class LogoffFragment:ProfileFragment(){
    override fun prepareExitAlert() {
        val msg = getString(R.string.locale_warning_on_logoff_from_pro_flight)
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

    private fun fetchData() {
        // resetData runs only once this chain is subscribed, and each Unit it emits triggers
        // reloadPanel.
        realmWrapper.observeService().flatMap(Func1<DataService, Observable<Unit>> { it.resetData() })
                .subscribe(Action1<Unit> {
                    reloadPanel()
                })

    }

    private fun reloadPanel() {
        activity.showLongToast(getString(R.string.locale_successful_logoff))
        val intent = StartFlightActivity.createIntent(activity, 1)
        // CLEAR_TASK together with NEW_TASK drops the current back stack, so the started activity
        // becomes the task root.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        activity.finish()
    }
}
