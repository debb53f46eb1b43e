package unnamed

internal object OrientationErrorHandler : ejs<Throwable> {

    /**
     * Only logs. GuruFilter roll and pitch keep their last values.
     */
    override fun a(error: Throwable) {
        AppLogger.mainLogger.logError("UiMotionManager orientationObservable", error)
    }
}
