package unnamed

import io.realm.RealmObject
import java.util.Date

/**
 * Contains all the sensor data captured by the app
 *
 * @property time time this data was captured as a [Date]
 * @property location [LocationData] data captured related to location
 * @property orientation [OrientationData] data captured relative to orientation
 * @property gravity [GravityData] data captured relative to gravity
 * @property gForce [GForceData] data captured relative to g-force
 * @property audio audio captured as an [Audio]
 * @property pressure pressure readings as a [FloatPair]
 * @property magnetic [MagneticData] captured as a result of field strengths
 * @property gyroscope [GyroscopeData] captured relative to gyroscope
 */
class SensorCollectorData(
        val time: Date = Date(),
        val location: LocationData? = null, // latitude, longitude, speed etc
        val orientation: OrientationData? = null, // pitch, roll, yaw
        val gravity: GravityData? = null,
        val gForce: GForceData? = null,
        val audio: Audio? = null,
        val pressure: FloatPair? = null,
        val magnetic: MagneticData? = null, // magnetic field
        val gyroscope: GyroscopeData? = null,
): RealmConvertible<SensorRecord> {
    /**
     * Delegates to toRecord, so callers that need the narrower SensorRecord type can call that
     * directly.
     */
    override fun toRealmObject(): RealmObject = toRecord()
    fun toRecord(): SensorRecord = SensorRecord.create(this)

    /**
     * Value equality over all nine fields, including time. Any field added here must also be added
     * to hashCode, so that equal objects still hash alike.
     */
    override fun equals(other: Any?): Boolean =
            this === other || (other is SensorCollectorData)
                    && time == other.time
                    && location == other.location
                    && orientation == other.orientation
                    && gravity == other.gravity
                    && gForce == other.gForce
                    && audio == other.audio
                    && pressure == other.pressure
                    && magnetic == other.magnetic
                    && gyroscope == other.gyroscope

    /**
     * Standard 31-multiplier hash over the same fields as equals, with a null field contributing
     * 0.
     */
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (orientation?.hashCode() ?: 0)
        result = 31 * result + (gravity?.hashCode() ?: 0)
        result = 31 * result + (gForce?.hashCode() ?: 0)
        result = 31 * result + (audio?.hashCode() ?: 0)
        result = 31 * result + (pressure?.hashCode() ?: 0)
        result = 31 * result + (magnetic?.hashCode() ?: 0)
        result = 31 * result + (gyroscope?.hashCode() ?: 0)
        return result
    }

    /**
     * Several labels differ from the property names, for example gravityData for gravity. Anything
     * that reads this text must use these labels.
     */
    override fun toString(): String =
            "SensorCollectorData(time=$time," +
                    " location=$location," +
                    " orientation=$orientation," +
                    " gravityData=$gravity," +
                    " gForceData=$gForce," +
                    " audioData=$audio," +
                    " pressureData=$pressure," +
                    " magnetic=$magnetic," +
                    " gyroscopeData=$gyroscope" +
                    ")"
}
