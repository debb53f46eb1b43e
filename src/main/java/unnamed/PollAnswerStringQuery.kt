package unnamed

/**
 * Reads the stored sharing polling answer.
 */
object PollAnswerStringQuery : Function1<FlightRepository, String> {
    override fun invoke(dataService: FlightRepository): String {
        return dataService.store.sharingPollingAnswer()
    }
}
