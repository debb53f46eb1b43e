/*
 * Turns any Throwable into a Failure whose log text holds the message, then the stack trace, each
 * ending a line.
 */
package unnamed

import rx.functions.Func1

object FailureMapper: Func1<Throwable, StageAction.Result> {
    override fun call(e: Throwable): StageAction.Result.Failure {
        return StageAction.Result.Failure(with(StringBuilder()) {
            append(e.message)
            appendln()
            append(e.stackTraceString)
            appendln()
        }.toTextBox)
    }
}
