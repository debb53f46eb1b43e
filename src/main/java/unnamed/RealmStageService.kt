/*
 * Serves stages from Realm: each StageConfig row with a matching id becomes a Stage, and a
 * FlightStateEntity row records which stage is current. Reads resolve that current id through
 * findStage, and writes go through changeStage2, which replaces the stage fields of the flight
 * state in one transaction.
 */
package unnamed

import com.solbeza.skyguru.lib.model.services.StageService
import io.realm.Realm
import rx.Observable
import rx.Single
import java.util.Date

class RealmStageService(private val realm: Realm) : StageService {

    /**
     * A missing config becomes a StageNotFoundException error, so the Single never succeeds with
     * null.
     */
    override fun getStageById(stageId: String): Single<Stage> =
            (findStage(stageId)?.let { Observable.just(it) }
                    ?: Observable.error<Stage>(StageService.StageNotFoundException(stageId))).toSingle()

    override val stages: Observable<Stage> get() = Observable.just(realm)
            .flatMap {
                            // Each flight state maps to its current stage id; a null id emits a
                            // null Stage instead of ending the stream, and distinctUntilChanged
                            // drops repeats.
                            it.findAllAsObservable(FlightStateEntity::class.java)
                            .map { flightState -> flightState?.getCurrentStage() }
                            .flatMap { stageId ->
                                if (stageId == null) {
                                    Observable.just<Stage>(null)
                                } else {
                                    getStageById(stageId).toObservable()
                                }
                            }
            }.distinctUntilChanged()
    override val firstStage: Single<Stage> get() {
        val flightState = realm.findFirstOrNull(FlightStateEntity::class.java)
        // No flight state or no current id yields null rather than an error.
        val firstStageId = flightState?.getCurrentStage() ?: return Single.just(null)
        return getStageById(firstStageId)
                .map { it }
    }

    override val selectedStage: Stage? get() = findStage(realm.findFirstOrNull(FlightStateEntity::class.java)?.getCurrentStage())

    override val stageHistory: Observable<Stage> get() {
        val flightState = realm.findFirstOrNull(FlightStateEntity::class.java)
        val stageId = flightState?.getCurrentStage()
        // With no current id yet, the stored first stage, or "init_stage", is loaded and saved as
        // current before it is emitted.
        return if (stageId.isNullOrEmpty()) {
            val firstStageId = flightState?.getFirstStage()
                ?: "init_stage"

            getStageById(firstStageId)
                    .flatMapObservable { stage -> changeStage2(stage) }
        } else {
            getStageById(stageId!!)
                    .toObservable()
        }
    }

    /**
     * Steps run in order: close the old stage's window, open the new one at the same date, then
     * store the new stage as current.
     */
    override fun getStagesInRange(historyService: TimeWindowStore, from: Stage?, to: Stage, date: Date): Observable<Stage> {
        return historyService
                .endStage(from, date)
                .flatMap { historyService.startStage(to, date) }
                .flatMap { changeStage2(to) }
    }

    /**
     * A null id returns null without querying.
     */
    private fun findStage(stageId: String?): Stage? = stageId?.let {
        realm.where(StageConfig::class.java).equalTo("id", it).findFirst()?.createStage()
    }

    /**
     * Stores the given stage as the current one in the flight state
     * and emits it once the transaction has completed.
     */
    fun changeStage2(newStage: Stage): Observable<Stage> {
        return realm.transactionAsObservable { realm ->
            realm.findOrCreate(FlightStateEntity::class.java).apply {
                setCurrentStage(newStage.id)
                setStageName(newStage.name)

                // Deleting the old strings first makes each change replace the lists rather than
                // append to them.
                getManagers().deleteAllFromRealm()
                getManagers().addAll(newStage.managers.map(::RealmString))
                getAuditors().deleteAllFromRealm()
                getAuditors().addAll(newStage.auditors.map(::RealmString))
                currRollbackId = newStage.index
            }
        }.map { newStage }
    }

}
