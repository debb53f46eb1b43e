/*
 * Implements every read and write of the sensor data source against one Realm, and hands audio
 * levels and headings to the two repositories it is given. Writes return Observable<Unit> from
 * transactionAsObservable, except saveSight, which runs a blocking executeTransaction. Reads are
 * synchronous queries, while the observe methods return streams of query results. Series reads
 * sort by date descending, take the newest limit rows, reverse them and let lastValues pull one
 * field. The single-row state (SingleToggle, MutableTurbulenceInfo) is written through
 * findOrCreate and read back by observeActive and observeTurbulence.
 */
package unnamed

import android.location.Location
import io.realm.Realm
import io.realm.Sort
import rx.Observable
import java.util.Date

/**
 * SensorDataSource over the realm: orientation readings (TimedReading: pitch, roll, heading),
 * locations (LocationRecord), audio levels (AudioSample, through the audio repository), motion
 * data (WeatherSnapshot), turbulence zones (ZoneRecord), sights (MutableSight) and the detected
 * turbulence (MutableTurbulenceInfo). "Recent" series are the last limit values, oldest first, and
 * empty when fewer than limit are stored (the expressions index them by position).
 * The sensors' on/off state is the SingleToggle row.
 */
class FlightConditionsRepository(
    private val realm: Realm,
    private val audioService: AudioRepository,
    private val headingService: HeadingRepository
) : SensorDataSource {

    override fun getAudioRepository(): AudioRepository = audioService

    override fun getHeadingRepository(): HeadingRepository = headingService

    override fun saveTurbulence(turbulence: TurbulenceZone): Observable<Unit> =
        realm.transactionAsObservable { it.copyToRealm(turbulence.build()) }

    override fun saveLocation(location: LocationData): Observable<Unit> =
        realm.transactionAsObservable { it.copyToRealm(location.toRecord()) }

    /**
     * The reading is stored with the axes it has; the thresholds have no stored field. A null
     * timestamp (milliseconds) stamps the reading with the time of the call.
     */
    override fun saveOrientation(pitch: Float?, pitchThreshold: Float?, roll: Float?, rollThreshold: Float?, heading: Float?, headingThreshold: Float?, timestamp: Float?): Observable<Unit> =
        realm.transactionAsObservable {
            // The heading, or 0 when it is null, goes into thresholdValue, which getReadingAt and
            // getLastReading return. Pitch and roll are stored as given.
            it.copyToRealm(
                TimedReading(
                    date = timestamp?.let { millis -> Date(millis.toLong()) } ?: Date(),
                    pitch = pitch,
                    roll = roll,
                    thresholdValue = heading ?: 0F
                )
            )
        }

    /**
     * Looks up an exact date match through the audio repository and narrows the first match's
     * level to Float.
     */
    override fun getLevelAt(date: Date): Float? =
        audioService.findByDate(date).firstOrNull()?.level?.toFloat()

    override fun getTopLevels(limit: Int): List<Double> = audioService.getTopLevels(limit)

    /**
     * Sights whose min..max range holds the timestamp.
     */
    override fun getSights(timestamp: Long): List<Sight> =
        realm.where(MutableSight::class.java)
            .findAll()
            .filter { timestamp in it.min..it.max }
            .map { it.toSight() }

    /**
     * Replaces the stored sight with the same id, so the seen flag is written back.
     */
    override fun saveSight(sight: Sight) {
        // The delete and the insert happen in one transaction. Deleting every match also collapses
        // any duplicate rows with this id into the single row written after it.
        realm.executeTransaction {
            it.where(MutableSight::class.java).equalTo("id", sight.id).findAll().deleteAllFromRealm()
            it.copyToRealm(sight.toMutableSight())
        }
    }

    /**
     * Needs the exact stored date. Unlike getPitchAt, it never falls back to an earlier reading.
     */
    override fun getReadingAt(date: Date): Float? =
        realm.where(TimedReading::class.java).equalTo("date", date).findFirst()?.thresholdValue

    override fun getTopHeadings(limit: Int): List<Float> = headingService.getTopHeadings(limit)

    /**
     * The lower bound on startTime is inclusive. No upper bound and no ordering are applied.
     */
    override fun getTurbulenceZonesSince(fromTimestamp: Long): List<TurbulenceZone> =
        realm.where(ZoneRecord::class.java)
            .greaterThanOrEqualTo("startTime", fromTimestamp)
            .findAll()
            .map { it.toTurbulence() }

    override fun getLastLocation(): Location? =
        realm.where(LocationRecord::class.java).findAllSorted("date", Sort.DESCENDING).firstOrNull()?.toLocation()

    /**
     * With limit 3 and levels stored oldest to newest as 10, 20, 30, 40: the descending sort gives
     * 40, 30, 20, 10; take keeps 40, 30, 20; reversed gives 20, 30, 40.
     */
    override fun getRecentLevels(limit: Int): List<Float> =
        realm.where(AudioSample::class.java).findAllSorted("date", Sort.DESCENDING)
            .take(limit)
            .reversed()
            .lastValues(limit) { it.level.toFloat() }

    override fun getLastLevel(): Double? = audioService.getLatestLevel()

    /**
     * Returns the newest reading's thresholdValue, which saveOrientation fills with the heading.
     */
    override fun getLastReading(): Float? =
        realm.where(TimedReading::class.java).findAllSorted("date", Sort.DESCENDING).firstOrNull()?.thresholdValue

    override fun getRecentPitches(limit: Int): List<Float> = recentMotion(limit).lastValues(limit) { it.getPitch() }

    override fun getRecentRolls(limit: Int): List<Float> = recentMotion(limit).lastValues(limit) { it.getRoll() }

    /**
     * Altitude comes from the stored locations, not from the altitude that saveMotion records.
     */
    override fun getRecentAltitudes(limit: Int): List<Float> =
        recentLocations(limit).lastValues(limit) { it.altitude?.toFloat() }

    override fun getRecentSpeeds(limit: Int): List<Float> = recentLocations(limit).lastValues(limit) { it.speed }

    /**
     * The last limit motion records, oldest first.
     */
    override fun getRecentTurbulence(limit: Int): List<Float> = recentMotion(limit).lastValues(limit) { it.getTurbulence() }

    /**
     * Empty when fewer than limit motion records are stored.
     */
    override fun getRecentPressures(limit: Int): List<Float> = recentMotion(limit).lastValues(limit) { it.getPressure() }

    override fun getRecentGravityY(limit: Int): List<Float> = recentMotion(limit).lastValues(limit) { it.getGravityY() }

    /**
     * Every motion record is stamped with the time of the call, because there is no timestamp
     * parameter as there is in saveOrientation.
     */
    override fun saveMotion(pitch: Float?, roll: Float?, yaw: Float?, turbulence: Float?, pressure: Float?, altitude: Float?, gravityY: Float?): Observable<Unit> =
        realm.transactionAsObservable {
            it.copyToRealm(WeatherSnapshot(Date(), pitch, roll, yaw, turbulence, pressure, altitude, gravityY))
        }

    /**
     * Uses the latest motion record at or before date, so a date between two records gets the
     * earlier one.
     */
    override fun getPitchAt(date: Date): Float? = motionAt(date)?.getPitch()

    override fun getRollAt(date: Date): Float? = motionAt(date)?.getRoll()

    /**
     * The filter drops empty results, including any emitted before the async query has loaded.
     * Every later change to AudioSample emits the newest level again, even when it is unchanged.
     */
    override fun observeLevel(): Observable<Double> =
        realm.where(AudioSample::class.java).findAllSortedAsync("date", Sort.DESCENDING).asObservable()
            .filter { it.isNotEmpty() }
            .map { it.first().level }

    /**
     * Follows the same pattern as observeLevel, but when the newest location has no speed nothing
     * is emitted rather than null.
     */
    override fun observeSpeed(): Observable<Float> =
        realm.where(LocationRecord::class.java).findAllSortedAsync("date", Sort.DESCENDING).asObservable()
            .filter { it.isNotEmpty() }
            .map { it.first().speed }
            .filterNonNull()

    /**
     * Ready once a location has been stored.
     */
    override fun observeReady(): Observable<Boolean> =
        realm.where(LocationRecord::class.java).findAllAsync().asObservable()
            .map { it.isNotEmpty() }
            .distinctUntilChanged()

    /**
     * With no SingleToggle row the stream reports false. distinctUntilChanged stops repeated
     * writes of the same value from emitting again.
     */
    override fun observeActive(): Observable<Boolean> =
        realm.findAllAsObservable(SingleToggle::class.java)
            .map { it?.toggle ?: false }
            .distinctUntilChanged()

    /**
     * Only writes the flag that observeActive reports; no sensor is touched here.
     */
    override fun startSensors(): Observable<Unit> =
        realm.transactionAsObservable { it.findOrCreate(SingleToggle::class.java).toggle = true }

    override fun stopSensors(): Observable<Unit> =
        realm.transactionAsObservable { it.findOrCreate(SingleToggle::class.java).toggle = false }

    override fun observeTurbulence(): Observable<TurbulenceInfo> =
        realm.findAllAsObservable(MutableTurbulenceInfo::class.java)
            .filterNonNull()
            .map { it.toInfo() }

    override fun getTurbulence(): TurbulenceInfo? =
        realm.where(MutableTurbulenceInfo::class.java).findFirst()?.toInfo()

    /**
     * Overwrites the single detection time, which observeTurbulence then emits.
     */
    override fun saveTurbulenceDetection(date: Date): Observable<Unit> =
        realm.transactionAsObservable { it.findOrCreate(MutableTurbulenceInfo::class.java).detectedAt = date }

    /**
     * The last limit motion records, oldest first.
     */
    private fun recentMotion(limit: Int) =
        realm.where(WeatherSnapshot::class.java).findAllSorted("date", Sort.DESCENDING).take(limit).reversed()

    /**
     * Null when no motion record is at or before date.
     */
    private fun motionAt(date: Date) =
        realm.where(WeatherSnapshot::class.java).lessThanOrEqualTo("date", date)
            .findAllSorted("date", Sort.DESCENDING).firstOrNull()

    private fun recentLocations(limit: Int) =
        realm.where(LocationRecord::class.java).findAllSorted("date", Sort.DESCENDING).take(limit).reversed()

    /**
     * One value per record, or an empty list when there are fewer than limit records or one of
     * them lacks the value.
     */
    private fun <R, T : Any> List<R>.lastValues(limit: Int, value: (R) -> T?): List<T> {
        // With limit 3 and pitches 1.0, null, 2.0, mapNotNull gives two values. Two is fewer than
        // 3, so the result is empty even though three records exist.
        val values = mapNotNull(value)
        return if (values.size < limit) emptyList() else values
    }
}
