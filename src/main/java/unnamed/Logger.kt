/*
 * Line-oriented log sink that merges other sinks and reports emptiness.
 */
package unnamed

interface Logger {
    fun mergeFrom(logger: Logger)
    fun logLine(line: String?)
    fun hasEntries(): Boolean
}
