package unnamed

/**
 * Maps a FlightRepository to its store's stream. onDismiss uses it.
 */
object DataServiceSubscriptionMapper : ejw<FlightRepository, ejd<Unit>> {
    override fun a(t: FlightRepository): ejd<Unit> {
        return t.store().observe()

    }
}
