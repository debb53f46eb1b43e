/*
 * Implementers supply scrollToButton, the single call the button makes.
 */
package unnamed

/**
 * Something the chat's new-messages button can scroll to.
 */
interface ScrollTarget {
    fun scrollToButton()
}
