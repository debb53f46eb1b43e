/*
 * Base dialog fragment with a logger and a lifecycle-bound realm wrapper; back presses and outside
 * touches do not cancel it.
 */
package unnamed

import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import com.solbeza.skyguru.lib.realm.AutoCloseableRealmWrapper

abstract class BaseDialogFragment : DialogFragment() {
    protected val logger = AppLogger.loggerFor(javaClass)

    protected val realmWrapper by AutoCloseableRealmWrapper(lifecycle)

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the dialog stays non-cancelable even after being
        // recreated.
        setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun showIfNotShown(fm: FragmentManager, tag: String, func: () -> Unit){
            unnamed.showIfNotShown(fm, tag, func)
        }
    }
}
