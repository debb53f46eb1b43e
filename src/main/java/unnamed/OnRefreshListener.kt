/*
 * A callback with one method for a refresh request; it takes no arguments and returns nothing.
 */
package unnamed

interface OnRefreshListener {
    fun onRefresh()
}
