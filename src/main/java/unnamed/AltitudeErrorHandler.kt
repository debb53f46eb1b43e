package unnamed

internal object AltitudeErrorHandler : ejs<Throwable> {

    /**
     * Only logs. The tag names the altitude stream so errors can be told apart.
     */
    override fun a(error: Throwable) {
        AppLogger.mainLogger.logError("UiMotionManager altitudeObservable", error)
    }
}
