package unnamed

import android.location.Location
import io.reactivex.Observable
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
}
