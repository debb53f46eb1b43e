/*
 * Asks the user to confirm deleting the course video. The pressed button is reported back to a
 * target fragment through onActivityResult. show records the target fragment and the request code
 * on the new instance and shows it under a fixed tag. The alert cannot be closed by the back key
 * or by tapping outside it.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog

class DeleteCourseDialog : BaseDialogFragment(), DialogInterface.OnClickListener {

    companion object {
        fun show(fm: FragmentManager, targetFragment: Fragment, requestCode: Int) {
            showIfNotShown(fm, "DELETE_COURSE_DIALOG_TAG") {
                val dialog = DeleteCourseDialog().apply {
                    val bundle = Bundle()

                    arguments = bundle
                    // The framework keeps the target and the request code, and onClick reads them
                    // back as targetFragment and targetRequestCode.
                    setTargetFragment(targetFragment, requestCode)
                }

                dialog.show(fm, "DELETE_COURSE_DIALOG_TAG")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(context, R.style.SkyGuruDialogTheme)
            .setCancelable(false)
            .setMessage(context.getString(R.string.locale_deletion_video_confirm))
            .setPositiveButton(context.getString(R.string.locale_yes), this)
            .setNegativeButton(context.getString(R.string.locale_no), this)
            .create().apply {
                setCanceledOnTouchOutside(false)
            }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The result code is the raw button constant, so the target gets BUTTON_POSITIVE (-1) for
        // yes and BUTTON_NEGATIVE (-2) for no, with null data; -1 happens to equal
        // Activity.RESULT_OK.
        targetFragment.onActivityResult(targetRequestCode, which, null)
    }
}
