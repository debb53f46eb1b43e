package unnamed

internal object OverpressureErrorHandler : ejs<Throwable> {

    /**
     * Only logs. filter and both scale values keep what they had.
     */
    override fun a(error: Throwable) {
        AppLogger.mainLogger.logError("UiMotionManager overpressureObservable", error)
    }
}
