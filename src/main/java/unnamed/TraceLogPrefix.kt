package unnamed

/**
 * Put before a rendered trace box when it is written to the log, so the box starts on a line of
 * its own. Used by NextStageManager and MessagesManager.
 */
const val TRACE_LOG_PREFIX = "\n"
