/*
 * Copies each orientation pair into TiltState, the first value to pitch and the second to roll,
 * overwriting the previous values.
 */
package unnamed

import rx.functions.Action1

internal object OrientationSubscriber : Action1<Pair<Float, Float>> {

    /**
     * The stream emits Pair(pitch, roll).
     */
    override fun call(dataPoint: Pair<Float, Float>) {
        TiltState.pitch = dataPoint.first
        TiltState.roll = dataPoint.second
    }
}
