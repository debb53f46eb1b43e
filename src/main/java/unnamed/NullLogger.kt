/*
 * Logger that drops every line and always reports no entries.
 */
package unnamed

class NullLogger : Logger {
    override fun mergeFrom(logger: Logger) {
    }

    override fun logLine(line: String?) {
    }

    override fun hasEntries() = false
}
