/*
 * Callback interface whose only method, onFinished, takes no arguments and returns nothing.
 */
package unnamed

interface CompletionListener {

  fun onFinished()
}
