/*
 * Declares a settings storage contract covering per-FlightPattern state, min and max calibration
 * bounds, stage, level, flags, saved probabilities and scheduled dates. Writes are plain calls or
 * return Observable<Unit>. Reads are properties or observe* streams of the same values. The
 * companion create is the factory shown here, and it builds a RealmSettingsStore over the given
 * Realm.
 */
package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Observable

interface ForceStorage {
    fun applyState(pattern: FlightPattern, state: Boolean)
    /**
     * Both bounds default to null, and date defaults to a fresh Date taken at call time, because
     * Kotlin evaluates default arguments on every call.
     */
    fun calibrate(min: Float? = null, max: Float? = null, date: Date = Date())
    fun setStage(stage: Int)
    fun setLevel(level: Int)
    fun setVisible(visible: Boolean): Observable<Unit>
    fun setEnabled(enabled: Boolean)
    fun flush()

    /**
     * ttl defaults to 0, counted in seconds unless ttlTimeUnit is given.
     */
    fun saveProbability(
        value: Double,
        expression: String,
        previousState: String,
        ttl: Long = 0,
        ttlTimeUnit: TimeUnit = TimeUnit.SECONDS
    )

    val retries: Int
    val attempts: Int
    val isReady: Boolean
    val maxValue: Float?
    val minValue: Float?
    val priority: Int
    val lastUpdated: Date?
    val deadline: Date?
    val startTime: Date?
    val mode: FlightNumberModels.FlightNumberRequest?
    val count: Int
    val isLocked: Boolean

    fun hasPending(): Boolean

    fun createSession(first: String, second: String): SavedProbability?
    fun clearAll()
    fun reset()

    fun observeEnabled(): Observable<Boolean>
    fun updateFlag(flag: Boolean): Observable<Unit>
    fun observeMaxValue(): Observable<Float?>
    fun observeMinValue(): Observable<Float?>
    fun submitEvent(request: FlightNumberModels.FlightNumberRequest): Observable<Unit>
    fun scheduleAt(date: Date): Observable<Unit>
    fun observeLocked(): Observable<Boolean>
    fun observeLastSeen(): Observable<Date?>
    fun clearBefore(date: Date): Observable<Unit>
    fun deleteBefore(date: Date): Observable<Unit>

    fun isSupported(pattern: FlightPattern): Boolean

    var lastSeen: Date?

    /**
     * The departure date the user chose (scheduleAt), or null.
     */
    val userDelayedFlightDate: Date?

    val isRunning: Boolean

    companion object {
        /**
         * Callers receive only the interface type, so the Realm-backed class can be replaced here
         * without changing them.
         */
        fun create(realm: Realm): ForceStorage = RealmSettingsStore(realm)
    }
}
