/*
 * Stores each altitude emission in TiltState.altitude after passing it through metresToFeet.
 */
package unnamed

import rx.functions.Action1

internal object AltitudeSubscriber : Action1<Float> {

    override fun call(altitude: Float) {
        TiltState.altitude = altitude.metresToFeet()
    }
}
