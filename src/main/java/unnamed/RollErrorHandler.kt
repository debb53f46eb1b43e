/*
 * Logs calibrated roll stream errors, after which uiMotionManager.rollOffset keeps its last value.
 */
package unnamed

import rx.functions.Action1

internal object RollErrorHandler : Action1<Throwable> {

    override fun call(error: Throwable) {
        AppLogger.mainLogger.error("UiMotionManager calibratedRollObservable", error)
    }
}
