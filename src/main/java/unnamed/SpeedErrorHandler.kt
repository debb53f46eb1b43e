/*
 * Logs speed stream errors through AppLogger.mainLogger, leaving TiltState.speed unchanged.
 */
package unnamed

import rx.functions.Action1

internal object SpeedErrorHandler : Action1<Throwable> {

    override fun call(error: Throwable) {
        AppLogger.mainLogger.error("UiMotionManager speedObservable", error)
    }
}
