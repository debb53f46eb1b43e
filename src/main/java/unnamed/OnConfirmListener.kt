/*
 * A callback with one method for a confirm event; it takes no arguments and returns nothing.
 */
package unnamed

interface OnConfirmListener {
    fun onConfirm()
}
