package unnamed

/**
 * Defaults to null, so it can be built with no arguments.
 */
open class GForceRecord(value: Float? = null): RealmObjectUtils(), GForceInterface {
    init {
        this.value = value
    }

    override var value: Float? = null
}
