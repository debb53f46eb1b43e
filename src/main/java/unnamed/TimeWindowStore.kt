/*
 * Declares the stage history store: starting, entering and ending stages at given times, looking
 * stages up by id, rolling back, and measuring durations. The two duration helpers are default
 * methods that call getStageDuration with a fixed unit, so an implementation supplies only the
 * general form.
 */
package unnamed

import rx.Observable
import io.realm.Realm
import java.util.Date
import java.util.concurrent.TimeUnit

interface TimeWindowStore {

    fun getLatestStage(): StageHistory?
    fun getStageByKey(stageId: String): StageHistory?
    fun startStage(stage: Stage, startAt: Date): Observable<Stage>
    fun enterStage(stageId: String, startAt: Date): Observable<Unit>
    fun getStageDuration(stageId: String, unit: TimeUnit): Long?
    fun rollback(rollback: Rollback)
    /**
     * The unit parameter defaults to TimeUnit.SECONDS, so a call passing only stageId and
     * timeValue uses seconds; the same holds for inTimeIntervalAfterHappen.
     */
    fun outOfTimeIntervalAfterHappen(stageId: String, timeValue: Long, duration: TimeUnit = TimeUnit.SECONDS): Boolean
    fun getStageHistoryById(stageId: String): StageHistory?
    fun observeLatestStage(): Observable<StageHistory?>
    fun endStage(stage: Stage?, endTime: Date): Observable<Unit>
    fun inTimeIntervalAfterHappen(stageId: String, timeValue: Long, duration: TimeUnit = TimeUnit.SECONDS): Boolean
    fun getPreviousStage(): StageHistory?
    fun getAllStages(): List<StageHistory>

    fun getStageDurationInSeconds(stageId: String): Long? {
        return getStageDuration(stageId, TimeUnit.SECONDS)
    }

    fun getStageDurationInMinutes(stageId: String): Long? {
        return getStageDuration(stageId, TimeUnit.MINUTES)
    }

    companion object Factory {

        fun create(realm: Realm): RealmStageRepository = RealmStageRepository(realm)
    }
}
