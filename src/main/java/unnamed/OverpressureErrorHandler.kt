/*
 * Logs overpressure stream errors through AppLogger.mainLogger, changing no TiltState values.
 */
package unnamed

import rx.functions.Action1

internal object OverpressureErrorHandler : Action1<Throwable> {

    override fun call(error: Throwable) {
        AppLogger.mainLogger.error("UiMotionManager overpressureObservable", error)
    }
}
