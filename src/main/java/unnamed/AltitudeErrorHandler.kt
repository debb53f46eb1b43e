/*
 * Logs altitude stream errors through AppLogger.mainLogger without touching TiltState.
 */
package unnamed

import rx.functions.Action1

internal object AltitudeErrorHandler : Action1<Throwable> {

    override fun call(error: Throwable) {
        AppLogger.mainLogger.error("UiMotionManager altitudeObservable", error)
    }
}
