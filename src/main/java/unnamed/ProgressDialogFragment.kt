/*
 * Shows and dismisses a modal loading dialog for an activity or fragment and tells the host when
 * it is cancelled. The companion's show methods put the message in the arguments and add the
 * fragment under the tag "authProgress", which the dismiss methods use to find it again. Showing
 * from a fragment goes through that fragment's child fragment manager, so it becomes the parent
 * that onCancel notifies through ProgressCancelListener; otherwise the activity is notified.
 */
package unnamed

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.WindowManager

class ProgressDialogFragment : DialogFragment() {

    interface ProgressCancelListener {
        fun onAuthProgressCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val pd = ProgressDialog(context, R.style.SkyGuruDialogTheme)
        pd.setCanceledOnTouchOutside(false)
        // The loading text stays when the argument is absent, null or empty, which is the case for
        // the default "" message.
        var message = getString(R.string.locale_loading)
        arguments?.apply {
            if (containsKey("message")) {
                getString("message")?.let {
                    if (it.isNotEmpty()) message = it
                }
            }
        }
        pd.setMessage(message)
        return pd
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // Touches outside do not cancel, so this runs on Back or a cancel() call; the parent
        // fragment is asked first, and the activity only when there is none.
        parentFragment?.apply {
            if (this is ProgressCancelListener) onAuthProgressCancel() else {
                AppLogger.logWarning("$this should implement onAuthProgressCancel")
            }
        } ?: activity.apply {
            if (this is ProgressCancelListener) onAuthProgressCancel() else {
                AppLogger.logWarning("$this should implement onAuthProgressCancel")
            }
        }
    }

    companion object LAUNCHER {

        fun show(activity: AppCompatActivity, message: String = "") {
            if (activity.isDestroyed) {
                Log.d("authProgress", "Can't show ProgressDialog because activity destroyed")
            } else {
                showDialog(activity.supportFragmentManager, message)
            }
        }

        fun show(fragment: Fragment, message: String = "") {
            fragment.context?.let { context ->
                showDialog(fragment.childFragmentManager, message)
            } ?: Log.d("authProgress", "Can't show ProgressDialog because fragment detached")
        }

        private fun showDialog(fm: FragmentManager, message: String) {
            val dialogArgs = Bundle()
            dialogArgs.putString("message", message)
            // A BadTokenException here is caught and only printed.
            try {
                val d = ProgressDialogFragment()
                d.arguments = dialogArgs
                d.show(fm, "authProgress")
            } catch (tokenException: WindowManager.BadTokenException) {
                tokenException.printStackTrace()
            }
        }

        private fun dismissDialog(fm: FragmentManager) {
            try {
                val d = fm.findFragmentByTag("authProgress")
                // Only a fragment of this type under that tag is dismissed; if none is found
                // nothing happens.
                if (d is ProgressDialogFragment) d.dismiss()
            } catch (tokenException: WindowManager.BadTokenException) {
                tokenException.printStackTrace()
            }
        }

        fun dismiss(fragment: Fragment) {
            fragment.context?.let { context ->
                dismissDialog(fragment.childFragmentManager)
            } ?: Log.d("authProgress", "Can't dismiss ProgressDialog because activity destroyed")
        }

        fun dismiss(activity: AppCompatActivity) {
            if (activity.isDestroyed) {
                Log.d("authProgress", "Can't dismiss ProgressDialog because activity destroyed")
            } else {
                dismissDialog(activity.supportFragmentManager)
            }
        }
    }
}
