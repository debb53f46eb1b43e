/*
 * Writes one phase of an agent's run (CALC, EXEC, PERFORM or TICK) as a framed trace. logStart
 * opens it with a top line, lines logged in between become middle lines, and logDone, logResult or
 * logError closes it with a bottom line. Each line carries a type label and an id text chosen by
 * the source's concrete class, plus a time formatted as HH:mm:ss.SSS.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date

class AgentTraceLogger(borderStyle: TextBoxLogger.BorderStyle, private val phase: TracePhase) : TextBoxLogger(borderStyle) {
    enum class TracePhase(val label: String) {
        CALCULATE("CALC"),
        EXECUTE("EXEC"),
        PERFORM("PERFORM"),
        TICK("TICK")
    }

    /**
     * For a DistanceEstimator in the CALCULATE phase this gives a top line like EXPR CALC START
     * src (id=`k`) 10:15:02.345.
     */
    fun logStart(agent: ResultSource<*>, date: Date) {
        val type = typeLabel(agent)
        val receiverStr = describe(agent)

        addTopLine(type + " " + phase.label + " START " + receiverStr + " " + timeFormat.format(date))
    }

    /**
     * Use this form when there is no ResultSource; the caller's text takes the place of both the
     * type label and the id.
     */
    fun logStart(description: String, date: Date) {
        addTopLine("$description ${phase.label} START ${timeFormat.format(date)}")
    }

    fun logDone(agent: ResultSource<*>, d: Date, duration: Long) {
        val type = typeLabel(agent)
        val receiverStr = describe(agent)

        addBottomLine(type + " " + phase.label + " DONE " + receiverStr + " " + timeFormat.format(d) + " duration=" + duration)
    }

    fun logDone(description: String, d: Date, duration: Long) {
        addBottomLine("$description ${phase.label} DONE ${timeFormat.format(d)} duration=$duration")
    }

    /**
     * Writes the same closing line as logDone, with the computed value appended as RESULT=.
     */
    fun logResult(agent: ResultSource<*>, d: Date, duration: Long, result: Double) {
        val type = typeLabel(agent)
        val receiverStr = describe(agent)

        addBottomLine(type + " " + phase.label + " DONE " + receiverStr + " " + timeFormat.format(d) + " duration=" + duration + " RESULT=" + result)
    }

    fun logError(agent: ResultSource<*>, d: Date, duration: Long) {
        val type = typeLabel(agent)
        val receiverStr = describe(agent)

        addBottomLine(type + " " + phase.label + " ERROR " + receiverStr + " " + timeFormat.format(d) + " duration=" + duration)
    }

    private fun describe(agent: ResultSource<*>): String {
        return when (agent) {
            is DistanceEstimator -> "${agent.source} (id=`${agent.key}`)"
            is RouteCalculator -> "${agent.source} (id=`${agent.key}`)"
            is EventTracker -> "${agent.trackerKey} (id=`${agent.trackerId}`)"
            is DistanceEstimatorV2 -> "${agent.source} (id=`${agent.key}`)"
            is Stage -> "${agent.type} (id=`${agent.id}`)"
            else -> "TODO"
        }
    }

    private fun typeLabel(agent: ResultSource<*>): String {
        return when (agent) {
            is DistanceEstimator -> "EXPR"
            is RouteCalculator -> "EVENT"
            is EventTracker -> "ACTION"
            is DistanceEstimatorV2 -> "AUDITOR"
            is Stage -> "STAGE"
            else -> "TODO"
        }
    }

    companion object {
        private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS")
    }
}
