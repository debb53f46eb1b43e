/*
 * Logs calibrated pitch stream errors, after which uiMotionManager.pitchOffset keeps its last
 * value.
 */
package unnamed

import rx.functions.Action1

internal object PitchErrorHandler : Action1<Throwable> {

    override fun call(error: Throwable) {
        AppLogger.mainLogger.error("UiMotionManager calibratedPitchObservable", error)
    }
}
