package unnamed

import android.content.Context
import io.realm.Realm
import rx.Observable
import rx.Single
import java.util.Date

/**
 * Most members return Observable<Unit> or an Observable/Single stream; getAll, getItems, the filters, lastUpdated,
 * getStatus and the val properties return plain values.
 */
interface ChatRepository {
    fun deleteAll(): Observable<Unit>
    fun markTwitterShared(): Observable<Unit>
    fun observeReady(): Single<Boolean>
    fun close()
    fun refreshAll(): Observable<Unit>
    fun loadAll(): Observable<Unit>
    fun markFacebookShared(): Observable<Unit>
    fun observeSynced(): Single<Boolean>
    fun resetAll()
    fun observeSettings(): Observable<PollingAction.Poll>
    fun observeRecords(): Single<DialogPolling?>
    fun saveAll(): Observable<Unit>
    fun updateAll(): Observable<Unit>
    fun removeAll(): Observable<Unit>
    fun fetchAll(): Observable<Unit>
    fun lastUpdated(): Date?
    fun loadLatest(): Observable<Unit>
    fun reloadAll(): Observable<Unit>
    fun loadPending(): Observable<Unit>
    fun observeFlag(): Observable<Boolean>
    fun flush()
    fun publish(): Observable<Unit>
    fun archive(): Observable<Unit>
    val isArchived: Boolean
    fun restore(): Observable<Unit>
    fun migrate(): Observable<Unit>
    fun getAll(): List<UiNotification>

    /**
     * Shows the take-phone dialog; stop() hides it again. It records no date (lastSync), so the
     * take-phone check goes on judging the phone as it is now.
     */
    fun showTakePhoneAlert(): Observable<Unit>

    /**
     * Consumes the answered polling once its event has been taken, so the answer cannot fire a
     * second time.
     */
    fun executePolling(): Observable<Unit>

    /**
     * Marks the calibration done (NullablePair.isSubmitted, which CalibrationStage measures) and
     * hides the calibration request in the same write.
     */
    fun completeCalibration(): Observable<Unit>
    /**
     * flag defaults to false and logger to a new NullLogger() on each call, so callers may pass
     * only context, target and text. saveItem and saveEntries use the same defaults.
     */
    fun saveFor(context: Context, target: LocaleMessageId, text: String, flag: Boolean = false, logger: Logger = NullLogger()): Observable<Unit>
    fun saveName(context: Context, name: String): Observable<Unit>
    fun saveNamed(context: Context, name: String, value: String): Observable<Unit>
    fun saveList(context: Context, name: String, values: List<String>): Observable<Unit>
    fun saveItem(message: Message, flag: Boolean = false, logger: Logger = NullLogger()): Observable<Unit>
    fun saveKeyValue(key: String, value: String): Observable<Unit>
    fun saveEntries(key: String, items: List<Localization>, flag: Boolean = false, logger: Logger = NullLogger()): Observable<Unit>
    fun deleteBefore(date: Date): Observable<Unit>
    fun addItems(items: List<UiNotification>)
    fun addItem(item: UiNotification)
    fun setEnabled(enabled: Boolean)
    fun isKnown(key: String): Boolean
    fun getByFilter(rollback: Rollback): List<UiNotification>
    fun repair(): Observable<Unit>
    fun clearPending()
    fun notifyChanged()
    fun observeActive(): Observable<Boolean>
    val isActive: Boolean
    fun observeOnline(): Observable<Boolean>
    fun observeItems(): Observable<List<UiNotification>>
    fun getFiltered(rollback: Rollback): List<UiNotification>
    fun removeItems(items: List<UiNotification>)

    /**
     * Deletes the chat messages given: the rows with their message code in their rollback.
     */
    fun delete(items: List<UiNotification>)
    fun setVisible(visible: Boolean)
    fun hasItem(key: String): Boolean
    fun getItems(): List<UiNotification>
    fun loadByName(name: String): Observable<Unit>
    fun setSelected(selected: Boolean)
    fun observeCount(): Observable<Int>
    fun removeByName(name: String)
    fun loadFirst(): Observable<Unit>
    fun loadByKey(key: String): Observable<Unit>
    fun loadLast(): Observable<Unit>
    fun loadNext(): Observable<Unit>
    fun observeStatus(): Observable<FlightPhase>
    fun loadPrevious(): Observable<Unit>
    fun loadCurrent(): Observable<Unit>
    fun getStatus(): String?
    fun loadFailed(): Observable<Unit>
    fun loadSkipped(): Observable<Unit>
    fun loadCancelled(): Observable<Unit>
    fun loadRetry(): Observable<Unit>
    fun loadPaused(): Observable<Unit>
    val isPaused: Boolean
    fun loadResumed(): Observable<Unit>
    fun loadStopped(): Observable<Unit>
    val lastSync: Date?
    val isSynced: Boolean
    fun loadDeferred(): Observable<Unit>
    fun stop()
    fun loadQueued(): Observable<Unit>
    fun observeQueued(): Observable<Boolean>
    /** Shows the continue-flight question (loadQueued) and clears its last answer. */
    fun askContinueFlight()
    fun loadBatch(): Observable<Unit>
    fun observeSharingPolling(): Observable<Unit>
    fun canDescend(): Boolean
    fun startDescend()
    fun cancelDescend()

    companion object Factory {
        // Builds a new UiNotificationRepository on the given Realm each time; nothing is cached,
        // so two calls give two instances.
        fun create(realm: Realm): ChatRepository {
            return UiNotificationRepository(realm)
        }
    }
}
