/*
 * Hides the soft keyboard as an extension on View. KeyboardUtils wraps it for callers that cannot
 * use extension syntax.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard from the window this view is attached to.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

object KeyboardUtils {
    fun hideKeyboard(view: View) = view.hideKeyboard()
}
