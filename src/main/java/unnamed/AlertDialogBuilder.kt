/*
 * Every setter forwards to one AlertDialog.Builder, which is tied to SkyGuruDialogTheme at
 * construction. show() builds and displays the dialog from whatever has been set so far.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog

/**
 * Small builder behind Context.alert: title, message and two buttons whose handlers get the dialog.
 */
class AlertDialogBuilder(context: Context) {
    private val builder = AlertDialog.Builder(context, R.style.SkyGuruDialogTheme)

    fun setTitle(title: CharSequence) {
        builder.setTitle(title)
    }

    fun setMessage(message: CharSequence) {
        builder.setMessage(message)
    }

    fun positiveButton(textRes: Int, onClick: (DialogInterface) -> Unit) {
        // The platform listener also passes the index of the clicked button. The index is dropped
        // so callers receive only the dialog.
        builder.setPositiveButton(textRes) { dialog, _ -> onClick(dialog) }
    }

    fun negativeButton(textRes: Int, onClick: (DialogInterface) -> Unit) {
        builder.setNegativeButton(textRes) { dialog, _ -> onClick(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}
