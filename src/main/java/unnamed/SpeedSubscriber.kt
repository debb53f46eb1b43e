package unnamed

import rx.functions.Action1

internal object SpeedSubscriber : Action1<Float> {

    /**
     * Example: 10 m/s becomes 36 km/h before kilometresToMiles.
     */
    override fun call(speed: Float) {
        // m/s to km/h before conversion
        TiltState.speed = (speed * 3.6f).kilometresToMiles()
    }
}
