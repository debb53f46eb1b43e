package unnamed

/**
 * Each axis defaults to null, so an empty record can be built without arguments.
 */
open class MagneticRecord(x: Float? = null, y: Float? = null, z: Float? = null): RealmObjectUtils(), MagneticFieldInterface {
    init {
        this.x = x
        this.y = y
        this.z = z
    }

    override var x: Float? = null
    override var y: Float? = null
    override var z: Float? = null
}
