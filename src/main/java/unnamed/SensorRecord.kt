/*
 * Flattens one SensorCollectorData snapshot into a single Realm row of nullable columns.
 * SensorRecordFactory.create derives Unix seconds and a whole-hour zone offset from the capture
 * time. It then pulls one value per column out of each optional reading and leaves a column null
 * whenever its source reading is absent. Only part of each reading is kept: gravity keeps only y,
 * and location keeps latitude, longitude and speed but not altitude or its flags. Pressure is
 * split into two columns.
 */
package unnamed

import io.realm.RealmObject
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Every parameter defaults to null, so the class also gets the no-argument constructor that Realm
 * needs to build instances.
 */
open class SensorRecord(timestamp: Long? = null,
                        timeZoneOffset: Int? = null,
                        speed: Float? = null,
                        longitude: Double? = null,
                        latitude: Double? = null,
                        orientationY: Float? = null,
                        orientationX: Float? = null,
                        gravityY: Float? = null,
                        gForce: Float? = null,
                        audio: Double? = null,
                        orientationZ: Float? = null,
                        pressureC: Float? = null,
                        pressureB: Float? = null,
                        magneticX: Float? = null,
                        magneticY: Float? = null,
                        magneticZ: Float? = null,
                        gyroscopeX: Float? = null,
                        gyroscopeY: Float? = null,
                        gyroscopeZ: Float? = null): RealmObject() {

    open var timestamp: Long? = null
    /**
     * Raw zone offset in whole hours, truncated toward zero, with no daylight saving part.
     */
    open var timeZoneOffset: Int? = null
    open var speed: Float? = null
    open var longitude: Double? = null
    open var latitude: Double? = null
    open var orientationY: Float? = null
    open var orientationX: Float? = null
    open var gravityY: Float? = null
    open var gForce: Float? = null
    open var audio: Double? = null
    open var orientationZ: Float? = null
    open var pressureC: Float? = null
    open var pressureB: Float? = null
    open var magneticX: Float? = null
    open var magneticY: Float? = null
    open var magneticZ: Float? = null
    open var gyroscopeX: Float? = null
    open var gyroscopeY: Float? = null
    open var gyroscopeZ: Float? = null

    init {
        this.timestamp = timestamp
        this.timeZoneOffset = timeZoneOffset
        this.speed = speed
        this.longitude = longitude
        this.latitude = latitude
        this.orientationY = orientationY
        this.orientationX = orientationX
        this.gravityY = gravityY
        this.gForce = gForce
        this.audio = audio
        this.orientationZ = orientationZ
        this.pressureC = pressureC
        this.pressureB = pressureB
        this.magneticX = magneticX
        this.magneticY = magneticY
        this.magneticZ = magneticZ
        this.gyroscopeX = gyroscopeX
        this.gyroscopeY = gyroscopeY
        this.gyroscopeZ = gyroscopeZ
    }

    companion object SensorRecordFactory {
        fun create(data: SensorCollectorData): SensorRecord {
            // Calendar.getInstance uses the default time zone, so the offset depends on the device
            // setting at the time of the call.
            val calendar = Calendar.getInstance()
            calendar.time = data.time
            // ZONE_OFFSET is the raw offset in milliseconds; daylight saving time is held
            // separately in DST_OFFSET and is not added.
            val offset = calendar[Calendar.ZONE_OFFSET]
            // Hours to be offset by GMT to get date
            val seconds: Long? = data.time.toUnixSeconds()
            // convert truncates: +5:30 is 19800000 ms and gives 5, and -3:30 is -12600000 ms and
            // gives -3.
            val hours = TimeUnit.HOURS.convert(offset.toLong(), TimeUnit.MILLISECONDS)

            val orientY: Float? = data.orientation?.y
            val orientX: Float? = data.orientation?.x
            // Speed keeps the units given to LocationData; from fromLocation that is knots, or -1
            // when the fix had no speed.
            val speed: Float? = data.location?.speed
            val long: Double? = data.location?.longitude
            val lat: Double? = data.location?.latitude
            val gravityY: Float? = data.gravity?.y
            val gForce: Float? = data.gForce?.value
            val audio: Double? = data.audio?.level
            val orientZ: Float? = data.orientation?.z
            // The pair's second element goes to pressureC and its first to pressureB; swapping
            // these lines would swap the columns.
            val pressureC: Float? = data.pressure?.second
            val pressureB: Float? = data.pressure?.first
            val magneticX: Float? = data.magnetic?.x
            val magneticY: Float? = data.magnetic?.y
            val magneticZ: Float? = data.magnetic?.z
            val gyroscopeX: Float? = data.gyroscope?.x
            val gyroscopeY: Float? = data.gyroscope?.y
            val gyroscopeZ: Float? = data.gyroscope?.z

            return SensorRecord(
                timestamp = seconds,
                timeZoneOffset = hours.toInt(),
                speed = speed,
                longitude = long,
                latitude = lat,
                orientationY = orientY,
                orientationX = orientX,
                gravityY = gravityY,
                gForce = gForce,
                audio = audio,
                orientationZ = orientZ,
                pressureC = pressureC,
                pressureB = pressureB,
                magneticX = magneticX,
                magneticY = magneticY,
                magneticZ = magneticZ,
                gyroscopeX = gyroscopeX,
                gyroscopeY = gyroscopeY,
                gyroscopeZ = gyroscopeZ
            )
        }
    }
}
