/*
 * Base dialog fragment that builds its dialog content from the layout a subclass names, binds its
 * views with ButterKnife, and then calls a hook for subclass setup.
 */
package unnamed

import android.app.Dialog
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatDialogFragment
import android.view.View
import butterknife.ButterKnife
import com.solbeza.skyguru.lib.realm.AutoCloseableRealmWrapper

abstract class BaseCoreDialogFragment : AppCompatDialogFragment() {
    protected val realmWrapper by AutoCloseableRealmWrapper(lifecycle)
    protected val logger = AppLogger.loggerFor(javaClass)

    companion object {
        fun showIfNotShown(fm: FragmentManager, tag: String, func: () -> Unit) {
            unnamed.showIfNotShown(fm, tag, func)
        }
    }

    protected lateinit var contentView: View

    protected abstract fun layoutRes(): Int

    /**
     * Order matters: the view must be inflated and bound before onContentInflated runs, and
     * reading contentView before this point throws.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        contentView = View.inflate(context, layoutRes(), null)
        dialog.setContentView(contentView)
        ButterKnife.bind(this, contentView)
        onContentInflated()
    }

    protected open fun onContentInflated() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
