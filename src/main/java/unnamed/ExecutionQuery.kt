package unnamed

/**
 * Asks the store to run the polling execution step.
 */
object ExecutionQuery : Function1<FlightRepository, ejd<Unit>> {
    override fun invoke(dataService: FlightRepository): ejd<Unit> {
        return dataService.store.executePolling()
    }
}
