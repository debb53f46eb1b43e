/*
 * Collects formatted lines that render as a box open on the right. A top line starts with a corner
 * and two horizontal strokes, middle lines with a vertical stroke, and a bottom line with the
 * lower corner and two strokes, each followed by a space and the text. render puts a line break
 * after every line and returns an empty string when nothing was logged.
 */
package unnamed

import java.util.LinkedList

open class TextBoxLogger(designLevel: BorderStyle = BorderStyle.NONE) : Logger {
    private val lines = LinkedList<String>()
    private val topFormat: String = designLevel.topLeftCorner + designLevel.horizontal + designLevel.horizontal + " %s"
    private val middleFormat: String = designLevel.vertical + " %s"
    private val bottomFormat: String = designLevel.bottomLeftCorner + designLevel.horizontal + designLevel.horizontal + " %s"

    fun addTopLine(l: String) {
        val line = String.format(topFormat, l)
        lines.add(line)
    }

    /**
     * A null line is formatted as the text null.
     */
    override fun logLine(s: String?) {
        val line = String.format(middleFormat, s)
        lines.add(line)
    }

    fun logException(t: Throwable) {
        logLine(t.message)
        logLine(t.stackTraceString)
    }

    /**
     * Lines from another TextBoxLogger are already framed, so they get a middle prefix added on
     * top; loggers of any other type add nothing.
     */
    override fun mergeFrom(logger: Logger) {
        if (logger is TextBoxLogger) {
            logger.lines.forEach { logLine(it) }
        }
    }

    fun addBottomLine(l: String) {
        val line = String.format(bottomFormat, l)
        lines.add(line)
    }

    override fun hasEntries() = !lines.isEmpty()

    fun render(): String {
        val builder = StringBuilder()
        lines.forEach {
            builder.append(it)
            builder.appendln()
        }
        return builder.toString()
    }

    enum class BorderStyle(val horizontal: String, val vertical: String, val topLeftCorner: String, val bottomLeftCorner: String) {
        NONE("", "", "", ""),
        SINGLE("\u2500", "\u2502", "\u250c", "\u2514"), // - | L
        DOUBLE("\u2550", "\u2551", "\u2554", "\u255a"), // Double-lined box-drawing characters
        BOLD("\u2501", "\u2503", "\u250f", "\u2517"), // Bold-lined box-drawing characters
        DASH("\u2504", "\u2506", "\u250c", "\u2514") // Dashed-lined box-drawing characters
    }
}
