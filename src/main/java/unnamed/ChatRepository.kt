package unnamed

import android.content.Context
import io.realm.Realm
import java.util.Date

/**
 * Most members return ejd<Unit> or an ejd/ejh stream; getAll, getItems, the filters, lastUpdated,
 * getStatus and the val properties return plain values.
 */
interface ChatRepository {
    fun deleteAll(): ejd<Unit>
    fun clearAll(): ejd<Unit>
    fun observeReady(): ejh<Boolean>
    fun close()
    fun refreshAll(): ejd<Unit>
    fun loadAll(): ejd<Unit>
    fun syncAll(): ejd<Unit>
    fun observeSynced(): ejh<Boolean>
    fun resetAll()
    fun observeSettings(): ejd<PollingAction.Poll>
    fun observeRecords(): ejh<DialogPolling>
    fun saveAll(): ejd<Unit>
    fun updateAll(): ejd<Unit>
    fun removeAll(): ejd<Unit>
    fun fetchAll(): ejd<Unit>
    fun lastUpdated(): Date
    fun loadLatest(): ejd<Unit>
    fun reloadAll(): ejd<Unit>
    fun loadPending(): ejd<Unit>
    fun observeFlag(): ejd<Boolean>
    fun flush()
    fun publish(): ejd<Unit>
    fun archive(): ejd<Unit>
    val isArchived: Boolean
    fun restore(): ejd<Unit>
    fun migrate(): ejd<Unit>
    fun getAll(): List<UiNotification>
    /**
     * flag defaults to false and logger to a new NullLogger() on each call, so callers may pass
     * only context, target and text. saveItem and saveEntries use the same defaults.
     */
    fun saveFor(context: Context, target: LocaleMessageId, text: String, flag: Boolean = false, logger: Logger = NullLogger()): ejd<Unit>
    fun saveName(context: Context, name: String): ejd<Unit>
    fun saveNamed(context: Context, name: String, value: String): ejd<Unit>
    fun saveList(context: Context, name: String, values: List<String>): ejd<Unit>
    fun saveItem(message: Message, flag: Boolean = false, logger: Logger = NullLogger()): ejd<Unit>
    fun saveKeyValue(key: String, value: String): ejd<Unit>
    fun saveEntries(key: String, items: List<Localization>, flag: Boolean = false, logger: Logger = NullLogger()): ejd<Unit>
    fun deleteBefore(date: Date): ejd<Unit>
    fun addItems(items: List<UiNotification>)
    fun addItem(item: UiNotification)
    fun setEnabled(enabled: Boolean)
    fun isKnown(key: String): Boolean
    fun getByFilter(rollback: Rollback): List<UiNotification>
    fun repair(): ejd<Unit>
    fun clearPending()
    fun notifyChanged()
    fun observeActive(): ejd<Boolean>
    val isActive: Boolean
    fun observeOnline(): ejd<Boolean>
    fun observeItems(): ejd<List<UiNotification>>
    fun getFiltered(rollback: Rollback): List<UiNotification>
    fun removeItems(items: List<UiNotification>)
    fun setVisible(visible: Boolean)
    fun hasItem(key: String): Boolean
    fun getItems(): List<UiNotification>
    fun loadByName(name: String): ejd<Unit>
    fun setSelected(selected: Boolean)
    fun observeCount(): ejd<Int>
    fun removeByName(name: String)
    fun loadFirst(): ejd<Unit>
    fun loadByKey(key: String): ejd<Unit>
    fun loadLast(): ejd<Unit>
    fun loadNext(): ejd<Unit>
    fun observeStatus(): ejd<FlightPhase>
    fun loadPrevious(): ejd<Unit>
    fun loadCurrent(): ejd<Unit>
    fun getStatus(): String
    fun loadFailed(): ejd<Unit>
    fun loadSkipped(): ejd<Unit>
    fun loadCancelled(): ejd<Unit>
    fun loadRetry(): ejd<Unit>
    fun loadPaused(): ejd<Unit>
    val isPaused: Boolean
    fun loadResumed(): ejd<Unit>
    fun loadStopped(): ejd<Unit>
    val lastSync: Date
    val isSynced: Boolean
    fun loadDeferred(): ejd<Unit>
    fun stop()
    fun loadQueued(): ejd<Unit>
    fun observeQueued(): ejd<Boolean>
    fun loadBatch(): ejd<Unit>

    companion object Factory {
        // Builds a new UiNotificationRepository on the given Realm each time; nothing is cached,
        // so two calls give two instances.
        fun create(realm: Realm): ChatRepository {
            return UiNotificationRepository(realm)
        }
    }
}
