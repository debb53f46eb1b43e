/*
 * Starts one backend lazily per object instance. On every read of server, it points the app's API
 * URL, content URL and API version properties at that backend.
 */
package unnamed

import backend.BackendServer

/**
 * One local backend for each Robolectric sandbox; the app's API and content URL settings point at
 * the one the current test's sandbox uses (system properties are shared by all sandboxes).
 */
object LocalBackend {

    private val started: BackendServer by lazy {
        // The app's crash handler ends the JVM when no default handler was set before it (as in a
        // JVM's first test, whose app starts before this); print instead.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}"); e.printStackTrace() }
        BackendServer().apply { start() }
    }

    val server: BackendServer
        get() {
            // These are set on each read rather than once, since another sandbox may have pointed
            // the shared properties at its own backend.
            System.setProperty("app.api.url", started.baseUrl())
            System.setProperty("app.content.url", started.contentUrl())
            System.setProperty("app.api.version", "v1")
            return started
        }
}
