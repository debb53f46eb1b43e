package unnamed

internal object SpeedErrorHandler : ejs<Throwable> {

    /**
     * Only logs. Errors on the speed stream are not rethrown.
     */
    override fun a(error: Throwable) {
        AppLogger.mainLogger.logError("UiMotionManager speedObservable", error)
    }
}
