package unnamed

@FlightDataMarker
open class FlagEntity(
    flag: Boolean = true
) : RealmObjectUtils(), DebugRealmInterface {
    /**
     * Exposed as value and through the barometer accessors that DebugRealmInterface requires.
     */
    private var flag: Boolean = flag
    var value: Boolean
        get() = this.getUseBarometer()
        set(v) = setUseBarometer(v)

    override fun getUseBarometer(): Boolean = flag

    override fun setUseBarometer(newValue: Boolean) { flag = newValue }
}
