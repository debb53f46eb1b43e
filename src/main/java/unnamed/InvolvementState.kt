package unnamed

@FlightDataMarker
open class InvolvementState(
    override var passengerKind: Int = InvolvementSource.Involvement.getDefault().ordinal
) : RealmObjectUtils(), PassengerKindAccessor {

    /**
     * Alias for passengerKind. The default is ANXIOUS's ordinal, 0.
     */
    var involvement: Int
        get() = passengerKind
        set(value) {
            passengerKind = value
        }
}
