package unnamed

internal object RollErrorHandler : ejs<Throwable> {

    /**
     * Used for the stream that feeds setRollOffset. It only logs.
     */
    override fun a(error: Throwable) {
        AppLogger.mainLogger.logError("UiMotionManager calibratedRollObservable", error)
    }
}
