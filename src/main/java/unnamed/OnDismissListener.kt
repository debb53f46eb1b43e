/*
 * A callback with one method for a dismiss event; it takes no arguments and returns nothing.
 */
package unnamed

interface OnDismissListener {
    fun onDismiss()
}
