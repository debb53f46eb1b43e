/*
 * Wraps a lambda in ClickListenerAdapter and sets it as the view's click listener, replacing any
 * earlier one.
 */
package unnamed

import android.view.View

fun View.setClickListener(handler: (View) -> Unit) {
    setOnClickListener(ClickListenerAdapter(handler))
}
