/*
 * Logs GPS status stream errors through AppLogger.mainLogger, changing no view state.
 */
package unnamed

import rx.functions.Action1

internal object GpsStatusErrorHandler : Action1<Throwable> {

    override fun call(error: Throwable) {
        AppLogger.mainLogger.error("UiMotionManager gpsStatusObservable", error)
    }
}
