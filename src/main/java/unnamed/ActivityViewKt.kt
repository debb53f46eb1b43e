/*
 * Returns the first child of the activity's content frame, or null if it is missing or not a
 * ViewGroup.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

val Activity.contentChild: View?
    get() = findViewById<View>(android.R.id.content)
            ?.let { it as? ViewGroup }
            ?.getChildAt(0)
