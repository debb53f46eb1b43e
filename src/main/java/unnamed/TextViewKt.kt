/*
 * Adds enabled and textColor properties to TextView; textColor reads the color for the current
 * state and sets one color for all states.
 */
package unnamed

import android.widget.TextView

var TextView.enabled: Boolean
    get() = isEnabled
    set(value) {
        isEnabled = value
    }

var TextView.textColor: Int
    get() = currentTextColor
    set(value) {
        setTextColor(value)
    }
