package unnamed

/**
 * Reads the videocourse completion flag from the state store.
 */
object VideocourseCompletionCheck : Function1<FlightRepository, Boolean> {
    override fun invoke(dataService: FlightRepository): Boolean {
        return dataService.stateStore.isVideocourseCompleted()
    }
}
