package unnamed

import rx.functions.Action1

internal object OrientationErrorHandler : Action1<Throwable> {

    /**
     * Only logs. TiltState roll and pitch keep their last values.
     */
    override fun call(error: Throwable) {
        AppLogger.mainLogger.error("UiMotionManager orientationObservable", error)
    }
}
