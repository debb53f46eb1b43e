/*
 * Shows a yes/no alert saying the video failed to load. Choosing yes starts CourseLoadingService
 * again with the course video file name from resources, and choosing no only closes the alert.
 * show builds the fragment with an empty arguments bundle and passes showIfNotShown the same fixed
 * tag it later gives to show.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import com.solbeza.skyguru.lib.service.CourseLoadingService

class CancelVideoDialog : BaseDialogFragment(), DialogInterface.OnClickListener {

    companion object {
        fun show(fm: FragmentManager) {
            showIfNotShown(fm, "CANCEL_VIDEO_DIALOG") {
                val dialog = CancelVideoDialog().apply {
                    arguments = Bundle()
                }

                dialog.show(fm, "CANCEL_VIDEO_DIALOG")
            }
        }
    }

    /**
     * setCancelable(false) stops the back key from dismissing the alert, so one of the two buttons
     * must close it; both buttons send their press to onClick through this.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(context, R.style.SkyGuruDialogTheme)
            .setCancelable(false)
            .setMessage(context.getString(R.string.locale_loading_video_failed))
            .setPositiveButton(context.getString(R.string.locale_yes), this)
            .setNegativeButton(context.getString(R.string.locale_no), this)
            .create()

    override fun onClick(dialog: DialogInterface?, which: Int) {

        // Only the positive button does anything here; the negative one relies on the alert
        // dismissing itself after the click.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val loadName = context.getString(R.string.cource_video_filename)

            context.also {
                CourseLoadingService.start(it, loadName)
            }
        }
    }
}
