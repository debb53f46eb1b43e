/*
 * Keeps a history of stage visits as StageEntry rows in Realm and serves it through
 * TimeWindowStore. Writes run inside Realm transactions, either wrapped as Observables or run
 * directly in rollback. Reads query the same realm synchronously, except observeLatestStage, which
 * uses an async query. Most lookups match stageId case-insensitively and sort by enterAt
 * descending, so when an id has several entries the newest one wins.
 */
package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import rx.Observable

class RealmStageRepository(private val realm: Realm) : TimeWindowStore {

    override fun startStage(stage: Stage, now: Date): Observable<Stage> {
        return realm.transactionAsObservable { r ->
            val newStageEntry = r.createObject(StageEntry::class.java)
            newStageEntry.stageId = stage.id
            newStageEntry.enterAt = now
            newStageEntry.leaveAt = null
            // The stage index is stored as rollbackId, which is the field findStagesByRollback
            // later matches against rollback.getTypeId().
            newStageEntry.rollbackId = stage.index
        }.map { stage }
    }

    /**
     * A null stage leaves the transaction empty. Otherwise only the newest matching entry gets
     * leaveAt. If there is none, a warning is logged and nothing is written.
     */
    override fun endStage(stage: Stage?, now: Date): Observable<Unit> = realm.transactionAsObservable { r ->
        if (stage == null) return@transactionAsObservable
        r.where(StageEntry::class.java)
                .equalTo("stageId", stage.id, Case.INSENSITIVE)
                .findAllSorted("enterAt", Sort.DESCENDING).firstOrNull()
                ?.apply { leaveAt = now }
                ?: AppLogger.logWarning("History for stageId=${stage.id} not found.")
    }

    /**
     * Re-entering moves enterAt on the newest existing entry instead of adding a row. A new entry
     * is created only when the id has none, and its leaveAt and rollbackId are not set here.
     */
    override fun enterStage(stageId: String, time: Date): Observable<Unit> = realm.transactionAsObservable { r ->
        val currentStage: StageEntry = r.where(StageEntry::class.java)
                .equalTo("stageId", stageId, Case.INSENSITIVE)
                .findAllSorted("enterAt", Sort.DESCENDING).firstOrNull() ?: r.createObject(StageEntry::class.java).apply {
            this.stageId = stageId
        }
        currentStage.enterAt = time
    }

    /**
     * Runs the same query as getStageHistoryById, so the two always return the same entry.
     */
    override fun getStageByKey(stageId: String): StageHistory? = realm.where(StageEntry::class.java)
            .equalTo("stageId", stageId, Case.INSENSITIVE)
            .findAllSorted("enterAt", Sort.DESCENDING).firstOrNull()?.toStageHistory()


    override fun getStageHistoryById(stageId: String): StageHistory? = realm.where(StageEntry::class.java)
            .equalTo("stageId", stageId, Case.INSENSITIVE)
            .findAllSorted("enterAt", Sort.DESCENDING).firstOrNull()?.toStageHistory()

    override fun getLatestStage(): StageHistory? = realm.where(StageEntry::class.java)
            .findAllSorted("enterAt", Sort.DESCENDING).firstOrNull()?.toStageHistory()

    override fun observeLatestStage(): Observable<StageHistory?> {
        return realm.where(StageEntry::class.java)
                .findAllSortedAsync("enterAt", Sort.DESCENDING).asObservable().map { it.firstOrNull()?.toStageHistory() }
    }

    /**
     * Returns the second-newest entry across all ids, or null when fewer than two entries exist.
     */
    override fun getPreviousStage(): StageHistory? = realm.where(StageEntry::class.java)
            .findAllSorted("enterAt", Sort.DESCENDING).getOrNull(1)?.toStageHistory()

    /**
     * An id with no entries is never overdue, so inTimeIntervalAfterHappen returns true for it.
     */
    override fun outOfTimeIntervalAfterHappen(stageId: String, limit: Long, timeUnits: TimeUnit): Boolean = realm.where(StageEntry::class.java)
            .equalTo("stageId", stageId, Case.INSENSITIVE)
            .findAllSorted("enterAt", Sort.DESCENDING)
            .firstOrNull()
            ?.toStageHistory()
            ?.let { Date().differenceIn(it.enterAt, timeUnits) > limit }
            ?: false

    /**
     * Built as a negation, so an id with no entries counts as within the interval.
     */
    override fun inTimeIntervalAfterHappen(stageId: String, limit: Long, timeUnits: TimeUnit): Boolean {
        return !outOfTimeIntervalAfterHappen(stageId, limit, timeUnits)
    }

    /**
     * abs keeps the result non-negative whatever sign differenceFromNowIn uses. The result is null
     * when the id has no entry.
     */
    override fun getStageDuration(stageId: String, timeUnits: TimeUnit): Long? {
        return realm.where(StageEntry::class.java)
                .equalTo("stageId", stageId, Case.INSENSITIVE)
                .findAllSorted("enterAt", Sort.DESCENDING)
                .firstOrNull()
                ?.toStageHistory()
                ?.let { abs(it.enterAt.differenceFromNowIn(timeUnits)) }
    }

    private fun findStagesByRollback(realm: Realm, rollback: Rollback): List<StageHistory> = realm.where(StageEntry::class.java)
            .equalTo("rollbackId", rollback.getTypeId()).findAll().asIterable().map { it.toStageHistory() }

    override fun rollback(rollback: Rollback) {
        realm.executeTransaction { r ->
            val stage = findStagesByRollback(r, rollback)
            removeStages(r, stage)
        }
    }

    /**
     * Deletion matches stageId exactly, not case-insensitively, and removes every entry with that
     * id, including ones whose rollbackId differs. A repeated id simply finds nothing the second
     * time.
     */
    private fun removeStages(realm: Realm, stages: List<StageHistory>) {
        stages.forEach { stage ->
            realm.where(StageEntry::class.java)
                    .equalTo("stageId", stage.stageId)
                    .findAll()
                    .deleteAllFromRealm()
        }
    }

    override fun getAllStages(): List<StageHistory> {
        return realm.where(StageEntry::class.java).findAll().asIterable().map { it.toStageHistory() }
    }
}
