/*
 * Base screen that keeps the display awake, paints a time-of-day background on a chosen root view
 * at each start, and on creation asks the app update manager whether to start an update flow. The
 * flow's result comes back through onActivityResult, which records in a companion flag whether it
 * returned OK. That flag is shared by all instances, and while it is set, later activities skip
 * the update check. Subclasses turn these behaviours on or off by overriding isKeepScreenOn and
 * rootViewId.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.support.v7.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.tasks.OnSuccessListener
import com.solbeza.skyguru.lib.realm.AutoCloseableRealmWrapper

abstract class BaseActivity() : AppCompatActivity() {
    companion object {
        private fun setResolving(resolving: Boolean) { isResolving = resolving }
        private fun isResolving() = isResolving

        /**
         * Shared by every subclass instance in the process and starts false, so the first activity
         * created always queries for an update; any result other than RESULT_OK resets it.
         */
        private var isResolving = false
    }

    protected val realmWrapper by AutoCloseableRealmWrapper(lifecycle)

    protected open fun isKeepScreenOn() = true

    protected open fun rootViewId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isKeepScreenOn()) {
            this.window.addFlags(FLAG_KEEP_SCREEN_ON)
        }

        val helper = BaseApplication.instance.componentsDispatcher.getAppComponent2().getAppUpdateManager()
        if (!isResolving()) {
            helper.appUpdateInfo.addOnSuccessListener(object: OnSuccessListener<AppUpdateInfo> {
                override
                fun onSuccess(t: AppUpdateInfo) {
                    with (t) {
                        // The result of request code 149 arrives in onActivityResult
                        if (updateAvailability() == 2 && isUpdateTypeAllowed(1)) {
                            // Inside with, this is the AppUpdateInfo, so the activity is named
                            // explicitly as the host that receives the result.
                            helper.startUpdateFlowForResult(this, 1, this@BaseActivity, 149)
                        }
                    }
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        rootViewId()?.let { id -> findViewById<View>(id)?.let { it.applyBackground() } }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            149 -> { setResolving(resultCode == RESULT_OK) }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isKeepScreenOn()) {
            this.window.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
    }
}
