/*
 * A one-method callback that a page fires once its view exists.
 */
package unnamed

/**
 * Implemented by the host activity of the start-flight pages: each page calls it once its view is
 * created.
 */
interface IChildCreated {
    fun onChildCreated()
}
