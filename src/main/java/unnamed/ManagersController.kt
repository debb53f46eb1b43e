/*
 * Watches the player state from the data service and reconciles two groups of workers each time
 * the current stage id changes. The first group is the fixed array of managers, which are started
 * or stopped by name. The second is a set of AuditorManager instances built from distance
 * estimates for the player's auditor keys. Auditor updates run on computation threads, so
 * activeAuditors is guarded by its own lock. stop() cancels the watch and stops every manager and
 * auditor.
 */
package unnamed

import android.content.Context
import rx.Observable
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import rx.schedulers.Schedulers
import java.util.LinkedList

// Starts the managers and auditors the current player lists and stops the ones it no longer lists.
class ManagersController(
    private val context: Context,
    private val realmWrapper: RealmWrapper,
    private val managers: Array<BaseManager>
) {
    private val logger = AppLogger.loggerFor(javaClass)
    /**
     * Null until start(); once stop() has unsubscribed it, start() may subscribe again.
     */
    private var managersSubscription: Subscription? = null
    /**
     * Touched only inside synchronized(activeAuditors), and holds at most one AuditorManager per
     * estimator key.
     */
    private val activeAuditors = LinkedList<AuditorManager>()

    fun start() {
        // Runs when there is no subscription yet, or when isUnsubscribed reports anything but false.
        if (managersSubscription?.isUnsubscribed != false) {
            logger.info("ManagersController start")
            NextStageManager.start(context, realmWrapper)
            // Reconciliation runs only when currentStageId differs from the previous player's, so
            // other player changes are ignored; zip emits once both the manager and auditor
            // updates have emitted.
            managersSubscription = withRealmComputation(realmWrapper, PlayerFetcher)
                    .observeOn(Schedulers.computation())
                .distinctUntilChanged(PlayerIdMapper)
                .flatMap { player ->
                    Observable.zip(
                        startManagers(player),
                        loadAuditors(player),
                        CombineToUnit
                    )
                }
                .subscribe(NoOpConsumer, object : Action1<Throwable> {
                    override fun call(error: Throwable) {
                        logger.error("ManagersController onError", error)
                    }
                }, object : Action0 {
                    override fun call() {
                        logger.warn("ManagersController onCompleted")
                    }
                })
        }
    }

    private object PlayerFetcher : (DataService) -> Observable<Player> {
        override fun invoke(p1: DataService): Observable<Player> = p1.observeFlightState()
    }

    /**
     * Key for distinctUntilChanged; two consecutive players whose stage ids are both null count as
     * equal.
     */
    private object PlayerIdMapper : Func1<Player, String?> {
        override fun call(p1: Player): String? = p1.currentStageId
    }

    private object CombineToUnit : Func2<Unit, Unit, Unit> {
        override fun call(p1: Unit, p2: Unit) = Unit
    }

    private fun startManagers(player: Player): Observable<Unit> {
        return Observable.just(Unit)
            .doOnNext(object : Action1<Unit> {
                override fun call(p1: Unit) {
                    managers.forEach { manager ->
                        if (manager.name !in player.managers) {
                            manager.stop()
                        }
                    }
                    player.managers.forEach { name ->
                        val manager = managers.firstOrNull { it.name == name }
                            ?: throw RuntimeException("Unknown manager $name")
                        manager.start()
                    }
                }
            })
            .map(UnitResultMapper)
    }

    private fun loadAuditors(player: Player): Observable<Unit> {
        return Observable.just(Unit)
            .observeOn(Schedulers.computation())
            .doOnNext(object : Action1<Unit> {
                override fun call(p1: Unit) {
                    // Unlisted auditors are stopped first, so replaceAuditors later only has to
                    // add estimators whose key is not already active.
                    stopAuditors(player)
                }
            })
            .flatMapWithRealm(realmWrapper) { dataService, _ -> dataService.estimateDistances(player.auditors).toObservable() }
            .observeOn(Schedulers.computation())
            .doOnNext(object : Action1<List<DistanceEstimatorV2>> {
                override fun call(p1: List<DistanceEstimatorV2>) {
                    replaceAuditors(p1)
                }
            })
            .map(ListToUnitMapper)
    }

    private object ListToUnitMapper : Func1<List<DistanceEstimatorV2>, Unit> {
        override fun call(p1: List<DistanceEstimatorV2>) = Unit
    }

    private fun replaceAuditors(list: List<DistanceEstimatorV2>) = synchronized(activeAuditors) {
        list.forEach { estimator ->
            if (activeAuditors.none { it.key == estimator.key }) {
                val newManager = AuditorManager(context, estimator, realmWrapper)
                activeAuditors.add(newManager)
                newManager.start()
            }
        }
    }

    private object UnitResultMapper : Func1<Unit, Unit> {
        override fun call(p1: Unit) = Unit
    }

    private fun stopAuditors(player: Player) = synchronized(activeAuditors) {
        // For example, with A and B active and player auditors [B, C], A is stopped, B stays, and
        // C is left for replaceAuditors.
        val itemsToStay = activeAuditors.filter { it.key in player.auditors }
        val itemsToStop = activeAuditors.filter { it.key !in player.auditors }
        itemsToStop.forEach { it.stop() }
        activeAuditors.clear()
        activeAuditors.addAll(itemsToStay)
    }

    fun stop() {
        logger.info("ManagersController stop")
        // The unsubscription is queued on RealmThread.scheduler rather than done inline, so it may
        // finish after the stops below.
        realmWrapper.unsubscribeWithLog(managersSubscription)
        NextStageManager.stop(realmWrapper)
        // Every manager is stopped, whether or not the current player listed it.
        managers.forEach { it.stop() }
        synchronized(activeAuditors) {
            activeAuditors.forEach { it.stop() }
            activeAuditors.clear()
        }
    }

    private object NoOpConsumer : Action1<Unit> {
        override fun call(p1: Unit) {
            //do nothing
        }
    }
}
