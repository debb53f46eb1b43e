package unnamed

import android.location.Location
import rx.Observable
import java.util.Date

interface SensorDataSource {

    fun getAudioRepository(): AudioRepository
    fun saveTurbulence(turbulence: TurbulenceZone): Observable<Unit>
    fun saveLocation(location: LocationData): Observable<Unit>
    /**
     * Every value is nullable, so a reading can be saved with only some axes and thresholds set.
     */
    fun saveOrientation(pitch: Float?, pitchThreshold: Float?, roll: Float?, rollThreshold: Float?, heading: Float?, headingThreshold: Float?, timestamp: Float?): Observable<Unit>
    fun getLevelAt(date: Date): Float?
    fun getTopLevels(limit: Int): List<Double>
    fun getSights(timestamp: Long): List<Sight>
    fun saveSight(sight: Sight): Unit
    fun getHeadingRepository(): HeadingRepository

    fun getReadingAt(date: Date): Float?
    fun getTopHeadings(limit: Int): List<Float>
    /**
     * fromTimestamp is a Long, unlike the Float timestamp in saveOrientation, so convert before
     * mixing them.
     */
    fun getTurbulenceZonesSince(fromTimestamp: Long): List<TurbulenceZone>
    fun getLastLocation(): Location?
    fun getRecentLevels(limit: Int): List<Float>
    /**
     * Levels come back as Double here and in getTopLevels, but as Float from getRecentLevels.
     */
    fun getLastLevel(): Double?
    fun getLastReading(): Float?
    fun getRecentPitches(limit: Int): List<Float>
    fun getRecentRolls(limit: Int): List<Float>
    fun getRecentAltitudes(limit: Int): List<Float>
    fun getRecentSpeeds(limit: Int): List<Float>
    fun observeLevel(): Observable<Double>
    fun observeSpeed(): Observable<Float>
    fun observeReady(): Observable<Boolean>
    fun observeActive(): Observable<Boolean>
    /**
     * Starting and stopping report completion through an Observable of Unit.
     */
    fun startSensors(): Observable<Unit>
    fun stopSensors(): Observable<Unit>
    fun observeTurbulence(): Observable<TurbulenceInfo>

    /**
     * The stored turbulence detection, or null while none was recorded.
     */
    fun getTurbulence(): TurbulenceInfo?

    /**
     * The last limit turbulence (felt g-force) values saved with the motion data, oldest first.
     */
    fun getRecentTurbulence(limit: Int): List<Float>

    /**
     * Records a turbulence detected at date: the detectedAt that observeTurbulence reports.
     */
    fun saveTurbulenceDetection(date: Date): Observable<Unit>

    /**
     * The last limit pressure values saved with the motion data, oldest first; empty when fewer
     * are stored.
     */
    fun getRecentPressures(limit: Int): List<Float>

    /**
     * The last limit gravity y values (the y force) saved with the motion data, oldest first.
     */
    fun getRecentGravityY(limit: Int): List<Float>

    /**
     * Saves one motion reading, stamped now. Every value may be null when its sensor gave nothing.
     */
    fun saveMotion(pitch: Float?, roll: Float?, yaw: Float?, turbulence: Float?, pressure: Float?, altitude: Float?, gravityY: Float?): Observable<Unit>

    /**
     * Pitch and roll of the last motion reading saved at or before date.
     */
    fun getPitchAt(date: Date): Float?
    fun getRollAt(date: Date): Float?
}
