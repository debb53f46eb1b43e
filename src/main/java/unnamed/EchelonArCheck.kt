package unnamed

/**
 * Reads the echelon AR completion flag from the store.
 */
object EchelonArCheck : Function1<FlightRepository, Boolean> {
    override fun invoke(dataService: FlightRepository): Boolean {
        return dataService.store.isEchelonArCompleted()
    }
}
