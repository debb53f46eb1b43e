package unnamed

import android.content.Context
import java.util.LinkedList

// Starts the managers and auditors the current player lists and stops the ones it no longer lists.
class ManagersController(
    private val context: Context,
    private val realmWrapper: RealmWrapper,
    private val managers: Array<BaseManager>
) {
    private val logger = AppLogger.loggerFor(javaClass)
    private var managersSubscription: ejk? = null
    private val activeAuditors = LinkedList<AuditorManager>()

    fun start() {
        // Runs when there is no subscription yet, or when b() reports anything but false.
        if (managersSubscription?.b() != false) {
            logger.c("ManagersController start")
            NextStageManager.start(context, realmWrapper)
            managersSubscription = eou.a(
                dataServiceFlatMap(realmWrapper, PlayerFetcher)
                    .a(epl.b())
            )
                .b(PlayerIdMapper)
                .d { player ->
                    ejd.b(
                        startManagers(player),
                        loadAuditors(player),
                        CombineToUnit
                    )
                }
                .a(NoOpConsumer, object : ejs<Throwable> {
                    override fun a(error: Throwable) {
                        logger.a("ManagersController onError", error)
                    }
                }, object : ejr {
                    override fun a() {
                        logger.e("ManagersController onCompleted")
                    }
                })
        }
    }

    private object PlayerFetcher : (DataService) -> ejd<FlightState> {
        override fun invoke(p1: DataService): ejd<FlightState> = p1.observePlayer()
    }

    private object PlayerIdMapper : ejw<FlightState, String> {
        override fun a(p1: FlightState): String = p1.currentStageId
    }

    private object CombineToUnit : ejx<Unit, Unit, Unit> {
        override fun a(p1: Unit, p2: Unit) = Unit
    }

    private fun startManagers(player: FlightState): ejd<Unit> {
        return ejd.b(Unit)
            .c(object : ejs<Unit> {
                override fun a(p1: Unit) {
                    // Stops come before starts, so a manager named by the player is never stopped
                    // in this pass. A name with no matching manager throws RuntimeException. A
                    // repeated name calls start() again.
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
            .f(UnitResultMapper)
    }

    private fun loadAuditors(player: FlightState): ejd<Unit> {
        return ejd.b(Unit)
            .a(epl.b())
            .c(object : ejs<Unit> {
                override fun a(p1: Unit) {
                    // Auditors the player no longer lists are stopped before findAuditors is
                    // queried for the current ones.
                    stopAuditors(player)
                }
            })
            .flatMapDataService(realmWrapper) { dataService, _ -> dataService.findAuditors(player.auditors).asObservable() }
            .a(epl.b())
            .c(object : ejs<List<DistanceEstimatorV2>> {
                override fun a(p1: List<DistanceEstimatorV2>) {
                    replaceAuditors(p1)
                }
            })
            .f(ListToUnitMapper)
    }

    private object ListToUnitMapper : ejw<List<DistanceEstimatorV2>, Unit> {
        override fun a(p1: List<DistanceEstimatorV2>) = Unit
    }

    private fun replaceAuditors(list: List<DistanceEstimatorV2>) {
        list.forEach { estimator ->
            if (activeAuditors.none { it.key == estimator.key }) {
                val newManager = AuditorManager(context, estimator, realmWrapper)
                activeAuditors.add(newManager)
                newManager.start()
            }
        }
    }

    private object UnitResultMapper : ejw<Unit, Unit> {
        override fun a(p1: Unit) = Unit
    }

    private fun stopAuditors(player: FlightState) {
        // The kept auditors stay in their original order.
        val itemsToStay = activeAuditors.filter { it.key in player.auditors }
        val itemsToStop = activeAuditors.filter { it.key !in player.auditors }
        itemsToStop.forEach { it.stop() }
        activeAuditors.clear()
        activeAuditors.addAll(itemsToStay)
    }

    fun stop() {
        logger.c("ManagersController stop")
        // The subscription is released before any manager or auditor is stopped.
        realmWrapper.unsubscribeWithLog(managersSubscription)
        NextStageManager.stop(realmWrapper)
        managers.forEach { it.stop() }
        activeAuditors.forEach { it.stop() }
        // Cleared so the next start() creates every auditor anew.
        activeAuditors.clear()
    }

    private object NoOpConsumer : ejs<Unit> {
        override fun a(p1: Unit) {
            //do nothing
        }
    }
}
