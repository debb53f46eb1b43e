/*
 * Shows a toast with the given text right away; one helper uses the short duration and one the
 * long.
 */
package unnamed

import android.content.Context
import android.widget.Toast

fun Context.showShortToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.showLongToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}
