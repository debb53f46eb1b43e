/*
 * Keeps a last-known coordinate, the time it was recorded, a timeout and an on/off flag in one
 * Realm object. The update and current methods only forward to the PlayerFieldAccessor setters and
 * getters, which alone touch the four private fields.
 */
package unnamed

import io.realm.RealmObject

/**
 * With no arguments it holds no location, timestamp 0, the 1,800,000 timeout and the flag off.
 */
@FlightDataMarker
open class CachedLocation(
        location: RealmCoordinate? = null,
        timestamp: Long = 0L,
        timeout: Long = 1_800_000L, // 30 minutes
        enabled: Boolean = false
) : RealmObject(), PlayerFieldAccessor {

    private var lastLocation: RealmCoordinate? = null
    private var lastUpdateTime: Long = 0L
    private var updateTimeInterval: Long = 0L
    /**
     * Backs the enabled flag: updateEnabled and checkEnabled write and read this field, so
     * getNotificationShowed reports the same value.
     */
    private var notificationShowed: Boolean = false

    open fun currentLocation(): RealmCoordinate? = getLastLocation()

    open fun updateEnabled(status: Boolean) {
        setNotificationShowed(status)
    }

    open fun updateLocation(value: RealmCoordinate?) {
        setLastLocation(value)
    }

    open fun updateTimestamp(value: Long) {
        setLastUpdateTime(value)
    }

    open fun currentTimestamp() = getLastUpdateTime()

    open fun updateTimeout(value: Long) {
        setUpdateTimeInterval(value)
    }

    open fun currentTimeout() = getUpdateTimeInterval()

    open fun checkEnabled() = getNotificationShowed()

    override fun setLastLocation(value: RealmCoordinate?) {
        this.lastLocation = value
    }

    override fun setNotificationShowed(value: Boolean) {
        this.notificationShowed = value
    }

    override fun setLastUpdateTime(value: Long) {
        this.lastUpdateTime = value
    }

    override fun setUpdateTimeInterval(value: Long) {
        this.updateTimeInterval = value
    }

    override fun getLastLocation(): RealmCoordinate? = lastLocation

    override fun getLastUpdateTime(): Long = lastUpdateTime

    override fun getUpdateTimeInterval(): Long = updateTimeInterval

    override fun getNotificationShowed(): Boolean = notificationShowed

    /**
     * Runs after the field initializers above, so the constructor values overwrite their zero and
     * null defaults instead of being reset by them.
     */
    init {
        setLastLocation(location)
        setLastUpdateTime(timestamp)
        setUpdateTimeInterval(timeout)
        setNotificationShowed(enabled)
    }

    companion object

}
