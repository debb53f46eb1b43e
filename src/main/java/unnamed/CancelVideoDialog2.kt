/*
 * Non-cancelable warning dialog about the video course. The positive button stops the course, and
 * either button dismisses the notification and commits the change through the realm-backed store.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog

class CancelVideoDialog2 : BaseDialogFragment(), DialogInterface.OnClickListener {

    companion object {
        fun show(fm: FragmentManager) {
            // The same tag is used to check and to show, so a second request while this dialog is
            // attached or queued does nothing.
            showIfNotShown(fm, "CANCEL_VIDEO_DIALOG") {
                val cancelVideoDialog = CancelVideoDialog2()
                with(Bundle()) { cancelVideoDialog.arguments = this }
                cancelVideoDialog.show(fm, "CANCEL_VIDEO_DIALOG")
            }
        }
    }

    override
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog
                    .Builder(context, R.style.SkyGuruDialogTheme)
                    .setCancelable(false)
                    .setTitle(context.getString(R.string.locale_warning))
                    .setMessage(context.getString(R.string.locale_video_course_notification))
                    .setPositiveButton(context.getString(R.string.locale_close), this)
                    .setNegativeButton(context.getString(R.string.locale_cancel), this)
                    .create()

    override
    fun onClick(dialog: DialogInterface?, which: Int) {
        // Positive stops the course first. Both buttons then dismiss the notification, and the
        // single commit at the end writes both changes together.
        withRealmComputation(realmWrapper) { ds ->
            if (which == DialogInterface.BUTTON_POSITIVE) ds.stateStore.stopVideoCourse()
            ds.stateStore.dismissVideoNotification()
            ds.store.commit()
        }.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
