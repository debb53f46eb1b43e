/*
 * A function object that handles a Throwable by printing its stack trace to standard error.
 */
package unnamed

internal object PrintStackTrace : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
