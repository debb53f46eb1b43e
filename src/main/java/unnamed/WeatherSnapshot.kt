/*
 * Keeps one timestamped set of motion and air readings as a Realm object with eight nullable
 * fields. Each field is written and read only through its RealmMotionDataAccessor setter and
 * getter, and the current readers also go through those getters.
 */
package unnamed

import io.realm.RealmObject
import java.util.Date

/**
 * The date defaults to a new Date taken at construction time; every reading defaults to null.
 */
open class WeatherSnapshot(
    date: Date = Date(),
    pitch: Float? = null,
    roll: Float? = null,
    yaw: Float? = null,
    turbulence: Float? = null,
    pressure: Float? = null,
    relatedAltitude: Float? = null,
    gravityY: Float? = null
) : RealmObject(), RealmMotionDataAccessor {

    /**
     * Nullable so setDate and getDate can carry null, though the constructor parameter itself is
     * non-null.
     */
    private var date: Date? = null
    private var pitch: Float? = null
    private var roll: Float? = null
    private var yaw: Float? = null
    private var turbulence: Float? = null
    private var pressure: Float? = null
    private var relatedAltitude: Float? = null
    private var gravityY: Float? = null

    open fun currentTemperature(): Float? = getPitch()

    open fun currentPressure(): Float? = getRoll()

    open fun currentHumidity(): Float? = getTurbulence()

    open fun currentWindSpeed(): Float? = getPressure()

    open fun currentWindDirection(): Float? = getGravityY()

    override fun setDate(value: Date?) {
        this.date = value
    }

    override fun setPitch(value: Float?) {
        this.pitch = value
    }

    override fun setRoll(value: Float?) {
        this.roll = value
    }

    override fun setYaw(value: Float?) {
        this.yaw = value
    }

    override fun setTurbulence(value: Float?) {
        this.turbulence = value
    }

    override fun setPressure(value: Float?) {
        this.pressure = value
    }

    override fun setRelatedAltitude(value: Float?) {
        this.relatedAltitude = value
    }

    override fun setGravityY(value: Float?) {
        this.gravityY = value
    }


    override fun getDate(): Date? = date

    override fun getPitch(): Float? = pitch

    override fun getRoll(): Float? = roll

    override fun getYaw(): Float? = yaw

    override fun getTurbulence(): Float? = turbulence

    override fun getPressure(): Float? = pressure

    override fun getRelatedAltitude(): Float? = relatedAltitude

    override fun getGravityY(): Float? = gravityY

    /**
     * Runs after the eight field initializers, so each constructor argument replaces the null
     * default instead of being reset by it.
     */
    init {
        setDate(date)
        setPitch(pitch)
        setRoll(roll)
        setYaw(yaw)
        setTurbulence(turbulence)
        setPressure(pressure)
        setRelatedAltitude(relatedAltitude)
        setGravityY(gravityY)
    }


}
