package unnamed

import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog

class PermissionRationaleDialog : DialogFragment(), DialogInterface.OnClickListener {

    /** Kept in the arguments, so a dialog restored after recreation still asks for them. */
    private var permissions: Array<String>?
        get() = arguments?.getStringArray("permissions")
        set(value) { arguments = Bundle().apply { putStringArray("permissions", value) } }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When isGranted() is true, the positive click opens app settings instead of asking again,
        // so the button is labelled for settings. The fragment's own flag is what blocks Back: it
        // is applied to the dialog after this returns, over the builder's.
        isCancelable = false
        val builder = AlertDialog.Builder(activity, R.style.SkyGuruDialogTheme)
                .setTitle(getString(R.string.locale_warning))
                .setCancelable(false)
                .setMessage(getString(R.string.locale_permissions_not_given))
                .setPositiveButton(getString(if (isGranted()) R.string.locale_settings else R.string.locale_ok), this)
                .setNegativeButton(getString(R.string.locale_cancel), this)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Positive asks again or opens settings. Any other button finishes the host activity. Both
     * paths dismiss the dialog.
     */
    override fun onClick(di: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val activity = activity
            val permissions = permissions
            if (permissions != null && activity != null) {
                requestPermissions(activity, *permissions)
            }
        } else {
            val activity = activity
            activity?.finish()
        }
        dismiss()
    }

    companion object Launcher {

        fun show(fm: FragmentManager, permissions: Array<String>) {
            // Only one instance at a time: while a dialog with this tag exists, repeat calls do
            // nothing.
            if (fm.findFragmentByTag("PermissionRationaleDialog") != null) {
                return
            }
            val d = PermissionRationaleDialog()
            d.permissions = permissions
            d.show(fm, "PermissionRationaleDialog")
        }
    }
}
