package unnamed

/**
 * Each axis defaults to null, so an empty record can be built without arguments.
 */
open class GyroscopeRecord(x: Float? = null, y: Float? = null, z: Float? = null): RealmObjectUtils(), GyroscopeInterface {
    init {
        this.x = x
        this.y = y
        this.z = z
    }

    override var x: Float? = null
    override var y: Float? = null
    override var z: Float? = null
}
