/*
 * A callback with one method for a cancel event; it takes no arguments and returns nothing.
 */
package unnamed

interface OnCancelListener {
    fun onCancel()
}
