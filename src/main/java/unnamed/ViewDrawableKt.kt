/*
 * Sets a view's background or an ImageView's image from a nullable Drawable; passing null clears
 * it.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

fun View.setBackground(drawable: Drawable?) {
    setBackgroundDrawable(drawable)
}

fun ImageView.setImage(drawable: Drawable?) {
    setImageDrawable(drawable)
}
