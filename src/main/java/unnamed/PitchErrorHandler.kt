package unnamed

internal object PitchErrorHandler : ejs<Throwable> {

    /**
     * Used for the stream that feeds setPitchOffset. It only logs.
     */
    override fun a(error: Throwable) {
        AppLogger.mainLogger.logError("UiMotionManager calibratedPitchObservable", error)
    }
}
