package unnamed

import com.solbeza.skyguru.lib.model.services.StageService
import io.realm.Realm
import rx.Observable
import unnamed.Single
import java.util.Date

class RealmStageService(private val realm: Realm) : StageService {

    /**
     * The lookup runs when this is called, not on subscription; an unknown id yields
     * StageNotFoundException.
     */
    override fun getStageById(stageId: String): Single<Stage> =
            (findStage(stageId)?.let { Observable.just(it) }
                    ?: Observable.error<Stage>(StageService.StageNotFoundException(stageId))).toSingle()

    override fun getStages(): Observable<Stage> = Observable.just(realm)
            .flatMap {
                            // Re-emits whenever the flight state changes; a missing current stage
                            // id emits null, and repeated equal stages are dropped.
                            findAllAsObservable(it, FlightStateEntity::class.java)
                            .map { flightState -> flightState?.currentStageId }
                            .flatMap { stageId ->
                                if (stageId == null) {
                                    Observable.just<Stage>(null)
                                } else {
                                    getStageById(stageId).toObservable()
                                }
                            }
            }.distinctUntilChanged()
    override fun getFirstStage(): Single<Stage> {
        val flightState = realm.findFirst(FlightStateEntity::class.java)
        // No flight state or no current stage gives a null value rather than an error.
        val firstStageId = flightState?.currentStageId ?: return Single.just(null)
        return getStageById(firstStageId)
                .map { it }
    }

    override fun getSelectedStage(): Stage? = findStage(realm.findFirst(FlightStateEntity::class.java)?.currentStageId)

    override fun getStageHistory(): Observable<Stage> {
        val flightState = realm.findFirst(FlightStateEntity::class.java)
        val stageId = flightState?.currentStageId
        // An empty id counts as missing: fall back to firstStageId, then "init_stage", and store
        // that stage as current.
        return if (stageId.isNullOrEmpty()) {
            val firstStageId = flightState?.firstStageId
                ?: "init_stage"

            getStageById(firstStageId)
                    .flatMapObservable { stage -> changeStage2(stage) }
        } else {
            getStageById(stageId!!)
                    .toObservable()
        }
    }

    /**
     * Each step waits for the previous one: leave the old stage, enter the new one, then persist
     * it.
     */
    override fun getStagesInRange(historyService: TimeWindowStore, from: Stage?, to: Stage, date: Date): Observable<Stage> {
        return historyService
                .leaveStage(from, date)
                .flatMap { historyService.enterStage(to, date) }
                .flatMap { changeStage2(to) }
    }

    private fun findStage(stageId: String?): Stage? = stageId?.let {
        realm.where(StageConfig::class.java).equalTo("id", it).findFirst()?.createStage()
    }

    /**
     * Stores the given stage as the current one in the flight state
     * and emits it once the transaction has completed.
     */
    fun changeStage2(newStage: Stage): Observable<Stage> {
        return realm.transactionAsObservable { realm ->
            realm.findOrCreate<FlightStateEntity>().apply {
                currentStageId = newStage.id
                currentStageName = newStage.name

                // Clearing first keeps these lists equal to the new stage's lists instead of
                // appending.
                managers.deleteAllFromRealm()
                managers.addAll(newStage.managers.map(::AnswerId))
                auditors.deleteAllFromRealm()
                auditors.addAll(newStage.auditors.map(::AnswerId))
                rollbackId = newStage.index
            }
        }.map { newStage }
    }

}
