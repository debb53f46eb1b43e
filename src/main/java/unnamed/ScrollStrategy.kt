/*
 * Contract for taking scroll positions and reporting whether the list is at its bottom.
 */
package unnamed

interface ScrollStrategy {
    fun onScrolled(position: Int)
    fun isAtBottom(): Boolean
}
