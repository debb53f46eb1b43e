/*
 * Base fragment that, on each start, repaints a root view chosen by the subclass with the current
 * time-of-day background.
 */
package unnamed

import android.support.v4.app.Fragment
import android.view.View
import com.solbeza.skyguru.lib.realm.AutoCloseableRealmWrapper

abstract class BaseViewFragment() : Fragment() {
    val realmWrapper by AutoCloseableRealmWrapper(lifecycle)

    protected open fun rootViewId(): Int? = null

    override fun onStart() {
        super.onStart()
        // Does nothing when rootViewId is null, when the fragment has no view, or when the id is
        // not found.
        rootViewId()?.let { id -> view?.findViewById<View>(id)?.let { it.applyBackground() } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
