/*
 * Collapses a bottom sheet, optionally running a callback, and drives a black foreground layer on
 * a FrameLayout whose alpha switches it between invisible and dimmed.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.design.widget.BottomSheetBehavior
import android.widget.FrameLayout
import android.widget.LinearLayout

fun BottomSheetBehavior<LinearLayout>.hideBottomSheet() {
    if (state != BottomSheetBehavior.STATE_COLLAPSED) {
        state = BottomSheetBehavior.STATE_COLLAPSED
    }
}

/**
 * When the sheet is not collapsed, this only starts collapsing and does not call complete;
 * complete runs here only if the sheet is already collapsed.
 */
fun hideBottomSheetThenComplete(bottomSheetBehavior: BottomSheetBehavior<LinearLayout>, complete: () -> Unit) {
    if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    } else {
        complete()
    }
}

/**
 * The alpha setters change the drawable installed by setBlackForeground, so this must run before
 * setDimOverlay or setTransparentOverlay.
 */
fun FrameLayout.applyBlackOverlay() {
    setBlackForeground()
    setTransparentOverlay()
}

fun FrameLayout.setBlackForeground() {
    foreground = ColorDrawable(Color.BLACK)
}

fun FrameLayout.setTransparentOverlay() {
    setForegroundAlpha(0)
}

fun FrameLayout.setDimOverlay() {
    setForegroundAlpha(120)
}

/**
 * Drawable alpha runs from 0 (transparent) to 255 (opaque).
 */
fun FrameLayout.setForegroundAlpha(alpha: Int) {
    this.foreground.alpha = alpha
}
