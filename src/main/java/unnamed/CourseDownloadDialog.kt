/*
 * Offers to download the course video with Load and Cancel buttons. Load starts
 * CourseLoadingService with the video file name from resources. Either button then runs
 * store.migrate() through withRealmComputation. The alert cannot be closed with the back key or by
 * tapping outside it.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import com.solbeza.skyguru.lib.service.CourseLoadingService

class CourseDownloadDialog : BaseDialogFragment(), DialogInterface.OnClickListener {

    companion object {
        fun show(fm: FragmentManager) {
            showIfNotShown(fm, "COURSE_DOWNLOADING_DIALOG") {
                val dialog = CourseDownloadDialog().apply {
                    arguments = Bundle()
                }

                dialog.show(fm, "COURSE_DOWNLOADING_DIALOG")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(context!!, R.style.SkyGuruDialogTheme)
            .setCancelable(false)
            .setMessage(context!!.getString(R.string.locale_load_video_offer))
            .setPositiveButton(context!!.getString(R.string.locale_load), this)
            .setNegativeButton(context!!.getString(R.string.locale_cancel), this)
            .create().apply {
                // The builder's setCancelable(false) covers the back key, and this call also
                // blocks dismissal by tapping outside the alert.
                setCanceledOnTouchOutside(false)
            }

    override fun onClick(dialogInterface: DialogInterface, which: Int) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            val loadName = context!!.getString(R.string.cource_video_filename)

            context.also {
                CourseLoadingService.start(it, loadName)
            }
        }

        // This runs for every button press, not only Load, so Cancel still migrates the store;
        // when Load is pressed, it runs right after the service start call.
        withRealmComputation(realmWrapper) { dataService -> dataService.store.migrate() }.subscribe()
    }
}
