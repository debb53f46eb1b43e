package unnamed

import backend.BackendServer

/**
 * One local backend for the whole test run; the app's API and content URL settings point at it.
 */
object LocalBackend {

    val server: BackendServer by lazy {
        val server = BackendServer()
        server.start()
        System.setProperty("app.api.url", server.baseUrl())
        System.setProperty("app.content.url", server.contentUrl())
        System.setProperty("app.api.version", "v1")
        server
    }
}
