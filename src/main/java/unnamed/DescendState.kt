package unnamed

/**
 * Whether the passenger has been taken into the descend phase of the flight (started) and whether
 * the course player may keep running through it (allowed). One row per flight store.
 */
open class DescendState(
    open var started: Boolean = false,
    open var allowed: Boolean = false
) : RealmObject()
