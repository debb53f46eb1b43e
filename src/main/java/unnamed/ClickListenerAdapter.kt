/*
 * Adapts a Kotlin lambda to View.OnClickListener, passing each clicked view to it.
 */
package unnamed

import android.view.View

internal class ClickListenerAdapter(private val handler: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = handler(view)
}
