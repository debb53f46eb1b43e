/*
 * Toggles enabled state and fades disabled views to half opacity.
 */
package unnamed

import android.view.View

/**
 * Enables or disables a button; a disabled one is drawn faded.
 */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}
