/*
 * Builds an alert dialog builder with the message and optional title, then hands it to an optional
 * configure block before returning it unshown.
 */
package unnamed

import android.content.Context

fun Context.alert(
        message: String,
        title: String? = null,
        configure: (AlertDialogBuilder.() -> Unit)? = null
): AlertDialogBuilder {
    val dialog = AlertDialogBuilder(this)
    if (title != null) {
        dialog.setTitle(title)
    }
    dialog.setMessage(message)
    // configure runs last, after title and message are already set.
    configure?.invoke(dialog)
    return dialog
}
