/*
 * Adapts OkHttp's logging hook to an SLF4J logger, writing every HTTP log line at info level.
 */
package unnamed

import okhttp3.logging.HttpLoggingInterceptor
import org.slf4j.Logger

class ApiLoggingInterceptor(api: Class<*>) : HttpLoggingInterceptor.Logger {

    private val logger: Logger = AppLogger.loggerFor(api)

    override fun log(message: String) {
        logger.info(message)
    }
}
