package unnamed

object FailureMapper: ejw<Throwable, StageAction.Result> {
    override fun a(e: Throwable): StageAction.Result.Failure {
        // The text is the message, then the stack trace, each followed by a line break. A null
        // message is appended as "null".
        return StageAction.Result.Failure(File.toTextBox(with(StringBuilder()) {
            append(e.message)
            appendln()
            append(e.stackTraceString)
            appendln()
        }))
    }
}
