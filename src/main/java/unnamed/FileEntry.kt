package unnamed

/**
 * path2 and index read and write path and currentTimePosition, so index holds a time position.
 */
@FlightDataMarker
open class FileEntry(
    override var path: String = "",
    override var currentTimePosition: Int = 0
) : RealmObjectUtils(), VideoCourseRealmInterface {

    companion object

    open var path2: String
        get() = this.path
        set(value) {
            this.path = value
        }

    open var index: Int
        get() = this.currentTimePosition
        set(value) {
            this.currentTimePosition = value
        }
}
