package unnamed

/**
 * Yields UNKNOWN when no state is present, so the result is never null.
 */
internal object StatusOrUnknownMapper : Mapper<FlightState?, FlightPhase> {
    override fun apply(state: FlightState?): FlightPhase = state?.currentStageName
        ?: FlightPhase.UNKNOWN
}
