package unnamed

/**
 * Passes each log line to the logger for the given class.
 */
class ApiLoggingInterceptor(api: Class<*>) : eby.b {

    private val logger: edl = AppLogger.loggerFor(api)

    override fun a(message: String) {
        logger.c(message)
    }
}
