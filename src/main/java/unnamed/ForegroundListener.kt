/*
 * Receives app-wide switches between foreground and background from ForegroundTracker.
 */
package unnamed

interface ForegroundListener {
    fun onForeground()
    fun onBackground()
}
