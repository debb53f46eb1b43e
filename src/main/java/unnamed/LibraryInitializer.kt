/*
 * Calls initLogging on the application only when the component reports both logging and tracing
 * off. In every other case this call does nothing.
 */
package unnamed

import android.app.Application

/**
 * Sets up the libraries that have no start call of their own elsewhere in onCreate: the
 * slf4j/logback logging, configured with the app's log directory (initLogging). Builds with logging
 * or tracing on start it only after the storage grant (PermissionHelper.requestAndRun), so it is
 * left to that path there.
 */
object LibraryInitializer {

    fun init(application: Application) {
        val component = getComponent()
        if (!component.isLoggingEnabled() && !component.isTracingEnabled()) {
            application.initLogging()
        }
    }
}
