package unnamed

import rx.functions.Action1

internal object OverpressureSubscriber : Action1<Float> {

    /**
     * Every value goes to filter. Because of the else-if, one value updates at most one of
     * pitchScale and rollScale.
     */
    override fun call(dataPoint: Float) {
        TiltState.filter.push(dataPoint)
        // Keep track of the highest and lowest values seen
        if (dataPoint > TiltState.pitchScale) {
            TiltState.pitchScale = dataPoint
        } else if (dataPoint < TiltState.rollScale) {
            TiltState.rollScale = dataPoint
        }
    }
}
