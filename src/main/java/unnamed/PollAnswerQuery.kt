package unnamed

/**
 * Streams the stored polling, which may be null.
 */
object PollAnswerQuery : Function1<FlightRepository, ejd<DialogPolling>> {
    override fun invoke(dataService: FlightRepository): ejd<DialogPolling> {
        return dataService.store.polling().observe()
    }
}
