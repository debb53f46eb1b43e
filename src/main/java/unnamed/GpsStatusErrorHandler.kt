package unnamed

internal object GpsStatusErrorHandler : ejs<Throwable> {

    /**
     * Only logs. A failed GPS status stream leaves the current state unchanged.
     */
    override fun a(error: Throwable) {
        AppLogger.mainLogger.logError("UiMotionManager gpsStatusObservable", error)
    }
}
