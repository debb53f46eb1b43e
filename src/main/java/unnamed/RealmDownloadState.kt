/*
 * Keeps download progress in Realm across three records: LoadingStateHolder holds the status index
 * and a flag, FileEntry the file path and level, and ToggleFlags three booleans. Each is fetched
 * without a key through findOrCreate or findFirstOrNull, so the code treats each as a single
 * record. Writes run inside transactions on the held realm, reads fall back to defaults when no
 * record exists, and the observe methods map Realm records to values passed through
 * distinctUntilChanged so subscribers see only changes.
 */
package unnamed

import rx.Observable
import io.realm.Realm

class RealmDownloadState(private val realm: Realm) : DownloadStateStore {

    // Clears stored file and toggle data and marks the download as absent
    private fun applyReset(txRealm: Realm) {
        // Uses the transaction realm handed in by its caller, so it must run inside
        // executeTransaction, as reset and clearUp do.
        val toggle = txRealm.findOrCreate(ToggleFlags::class.java)
        toggle.isThird = false
        txRealm.where(FileEntry::class.java).findAll().deleteAllFromRealm()
        txRealm.where(ToggleFlags::class.java).findAll().deleteAllFromRealm()
        val loadingState = txRealm.findOrCreate(LoadingStateHolder::class.java)
        // ABSENT with the flag false is the same state clearDownload writes, so after clearUp
        // getStatus reads ABSENT.
        loadingState.setState(DownloadState.ABSENT.index)
        loadingState.setFlag(false)
    }

    /**
     * Opens its own transaction, so it must be called outside any open one; setFilename calls it
     * only after its own block has committed.
     */
    private fun applyStatus(status: DownloadState) {
        realm.executeTransaction { txRealm ->
            val loadingState = txRealm.findOrCreate(LoadingStateHolder::class.java)
            loadingState.setState(status.index)
        }
    }

    /**
     * Clears everything through applyReset and then sets DOWNLOADING in the same transaction, so
     * listeners, notified after the commit, never see the intermediate ABSENT.
     */
    override fun reset() {
        realm.executeTransaction { txRealm ->
            applyReset(txRealm)
            val loadingState = txRealm.findOrCreate(LoadingStateHolder::class.java)
            loadingState.setState(DownloadState.DOWNLOADING.index)
            loadingState.setFlag(false)
        }
    }

    override fun setFilename(filename: String) {
        // The status and the path commit together, so a status listener that sees DOWNLOADED
        // reads the new path; the status write after it changes nothing.
        realm.executeTransaction { txRealm ->
            val loadingState = txRealm.findOrCreate(LoadingStateHolder::class.java)
            loadingState.setState(DownloadState.DOWNLOADED.index)
            loadingState.setFlag(false)
            val fileEntry = txRealm.findOrCreate(FileEntry::class.java)
            // path2 is what getFilename returns and what enableIfNamed tests for emptiness.
            fileEntry.path2 = filename
        }
        applyStatus(DownloadState.DOWNLOADED)
    }

    override fun clearDownload() {
        realm.executeTransaction { txRealm ->
            val loadingState = txRealm.findOrCreate(LoadingStateHolder::class.java)
            loadingState.setState(DownloadState.ABSENT.index)
            loadingState.setFlag(false)
        }
    }

    /**
     * Both this and clearDownload set ABSENT; the flag tells a cancel apart, and in this class
     * only markCancelled writes it true, so observeFlagOne then emits true.
     */
    override fun markCancelled() {
        realm.executeTransaction { txRealm ->
            val loadingState = txRealm.findOrCreate(LoadingStateHolder::class.java)
            loadingState.setState(DownloadState.ABSENT.index)
            loadingState.setFlag(true)
        }
    }

    /**
     * With no LoadingStateHolder stored yet, returns DownloadState.default rather than decoding an
     * index.
     */
    override fun getStatus(): DownloadState {
        val loadingState = realm.findFirstOrNull(LoadingStateHolder::class.java)
        val value = loadingState?.getState() ?: return DownloadState.default
        return DownloadState.fromIndex(value)
    }

    /**
     * Null emissions are dropped, so unlike getStatus this stream emits nothing until a record
     * exists.
     */
    override fun observeStatus(): Observable<DownloadState> {
        return realm.findAllAsObservable(LoadingStateHolder::class.java)
                .filterNonNull()
                .map { DownloadState.fromIndex(it.getState()) }
                .distinctUntilChanged()
    }

    /**
     * A null emission maps to false instead of being dropped, so subscribers get false while no
     * record exists.
     */
    override fun observeFlagOne(): Observable<Boolean> {
        return realm.findAllAsObservable(LoadingStateHolder::class.java)
                .map { it?.isFlag() ?: false }
                .distinctUntilChanged()
    }

    override fun getDownloadInfo(): LoadingStateInfo? {
        return realm.where(LoadingStateHolder::class.java).findFirst()?.toLoadingState()
    }

    override fun getFilename(): String? {
        return realm.findFirstOrNull(FileEntry::class.java)?.path2
    }

    override fun getLevel(): Int {
        // Without a stored FileEntry, falls back to the index of a freshly constructed, unsaved
        // FileEntry, which is the model's default.
        return realm.findFirstOrNull(FileEntry::class.java)?.index ?: FileEntry().index
    }

    override fun setLevel(level: Int) {
        realm.executeTransaction { _ ->
            val fileEntry = realm.findOrCreate(FileEntry::class.java)
            fileEntry.index = level
        }
    }

    /**
     * For example applyLevel(4) deletes all ToggleFlags and FlagTriple records, so isEnabled then
     * reads false; applyLevel(5) commits an empty transaction.
     */
    override fun applyLevel(level: Int) {
        realm.executeTransaction { txRealm ->
            // Levels up to 4 drop the stored toggle and flag data
            if (level <= 4) {
                txRealm.where(ToggleFlags::class.java).findAll().deleteAllFromRealm()
                txRealm.where(FlagTriple::class.java).findAll().deleteAllFromRealm()
            }
        }
    }

    override fun clearUp() {
        realm.executeTransaction { txRealm -> applyReset(txRealm) }
    }

    /**
     * Sets ToggleFlags.isFirst only when the stored path2 is non-empty, such as after setFilename;
     * otherwise ToggleFlags is left as it was.
     */
    override fun enableIfNamed() {
        realm.executeTransaction { txRealm ->
            val fileEntry = txRealm.findOrCreate(FileEntry::class.java)
            if (fileEntry.path2.isNotEmpty()) {
                txRealm.findOrCreate(ToggleFlags::class.java).isFirst = true
            }
        }
    }

    override fun disableFlag() {
        realm.executeTransaction { txRealm ->
            txRealm.findOrCreate(ToggleFlags::class.java).isFirst = false
        }
    }

    /**
     * Writes ToggleFlags.isSecond, not the LoadingStateHolder flag that observeFlagOne reports;
     * isSecond is one half of the observeReady condition.
     */
    override fun setFlag(flag: Boolean) {
        realm.executeTransaction { txRealm ->
            txRealm.findOrCreate(ToggleFlags::class.java).isSecond = flag
        }
    }

    /**
     * isFirst is the value both isEnabled and observeEnabled report.
     */
    override fun isEnabled(): Boolean {
        return realm.findFirstOrNull(ToggleFlags::class.java)?.isFirst ?: false
    }

    override fun observeEnabled(): Observable<Boolean> {
        return realm.findAllAsObservable(ToggleFlags::class.java)
                .filterNonNull()
                .map { it.isFirst }
                .distinctUntilChanged()
    }

    override fun clearFlag() {
        realm.executeTransaction { txRealm ->
            txRealm.findOrCreate(ToggleFlags::class.java).isThird = false
        }
    }

    /**
     * Emits true only when isThird and isSecond are both set; for example setFlag(true) while
     * isThird is false yields false.
     */
    override fun observeReady(): Observable<Boolean> {
        return realm.findAllAsObservable(ToggleFlags::class.java)
                .filterNonNull()
                .map { it.isThird && it.isSecond }
                .distinctUntilChanged()
    }

    /**
     * Reads a separate DescendState record and returns false when none is stored.
     */
    override fun isDescendAllowed(): Boolean = realm.findFirstOrNull(DescendState::class.java)?.allowed ?: false
}
