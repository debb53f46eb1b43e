package unnamed

import rx.functions.Func1

object DialogToOptionMapper : Func1<FlightStateEntity?, FlightState?> {
    /**
     * A null entity maps to null instead of a default state.
     */
    override fun call(entity: FlightStateEntity?): FlightState? = entity?.toFlightState()
}
