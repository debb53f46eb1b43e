package unnamed

/**
 * Maps a FlightRepository to its update stream. The full-version button uses it.
 */
object DataServiceObservableMapper : ejw<FlightRepository, ejd<Unit>> {
    override fun a(t: FlightRepository): ejd<Unit> {
        return t.observeUpdates()

    }
}
