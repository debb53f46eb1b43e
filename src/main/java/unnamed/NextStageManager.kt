package unnamed

import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit

object NextStageManager {

    private var enabled: Boolean = true
    private var nextStageEvents: Disposable? = null
    private var tickCount = 0

    // Transition requested by the player; taken on the next tick before any event is evaluated.
    private var pendingTransition: Transition.StageChange? = null

    val logger: Logger2 = AppLogger.forClass(javaClass)

    sealed class Transition {
        class NoTransition : Transition() {

        }

        data class StageChange(
                val fromStageId: String?,
                val toStageId: String,
                val cause: RouteCalculator? = null
        ) : Transition() {

            /**
             * A transition without a cause is attributed to "User".
             */
            override fun toString() = "${cause?.key ?: "User"} changes stage from $fromStageId to $toStageId"

            override fun execute(context: Context, realmWrapper: RealmWrapper, date: Date, log: Logger): Observable<Unit> {
                val sourceStage = if (fromStageId == null) {
                    Observable.just(null)
                } else {
                    Observable.just(Unit).flatMapWithDataService(realmWrapper) { dataService, _ ->
                        dataService.stageService2.stageById(fromStageId).a()
                    }
                }
                val targetStage = Observable.just(Unit).flatMapWithDataService(realmWrapper) { dataService, _ ->
                    dataService.stageService2.stageById(toStageId).a()
                }

                return Observable
                        .zip(
                                sourceStage,
                                targetStage,
                                BiFunction { from: ManagerStage?, to: ManagerStage ->
                                    runTransition(context, realmWrapper, from, to, date, log)
                                }
                        )
                        .flatMap { it }
            }

            private fun runTransition(
                    context: Context,
                    realmWrapper: RealmWrapper,
                    from: ManagerStage?,
                    to: ManagerStage,
                    now: Date,
                    logger: Logger
            ): Observable<Unit> {
                // With no source stage, the first two parts are replaced by single Units;
                // runEnterCause starts only after all four parts have been combined.
                return Observable.b(
                        if (from != null) {
                            runEnterActions(context, realmWrapper, from, logger)
                        } else {
                            Observable.just(Unit)
                        },
                        if (from != null) {
                            runEnterStage(context, realmWrapper, from, logger)
                        } else {
                            Observable.just(Unit)
                        },
                        runExitStage(context, realmWrapper, to, logger),
                        persistStage(realmWrapper, from, to, now, logger),
                        Function4 { _, _, _, _ -> }
                )
                        .flatMap {
                            runEnterCause(context, realmWrapper, to, logger)
                        }
            }


            private fun runEnterActions(context: Context, realmWrapper: RealmWrapper, stage: ManagerStage, logger: Logger) =
                    Observable.just(Unit)
                            .flatMap {
                                // Without a cause, this emits a single Unit so the combined step
                                // still fires.
                                cause?.calculate(context, stage, realmWrapper)
                                        ?.doOnNext { c ->
                                            logger.mergeFrom(c.log)
                                        }
                                        ?.map { }
                                        ?: Observable.just(Unit)
                            }

            private fun persistStage(realmWrapper: RealmWrapper, from: ManagerStage?, to: ManagerStage?, now: Date, logger: Logger) =
                    dataServiceFlatMap(realmWrapper) {
                        it.stageService2
                                .transition(it.taskStore, from, to, now)
                                .logEnteredStage(logger)
                    }

            private fun runExitStage(context: Context, realmWrapper: RealmWrapper, stage: ManagerStage, logger: Logger) =
                    Observable.just(Unit)
                            .flatMap { stage.activateActions.runActions(context, stage, realmWrapper, logger) }

            private fun runEnterStage(context: Context, realmWrapper: RealmWrapper, stage: ManagerStage, logger: Logger) =
                    Observable.just(Unit)
                            .flatMap { stage.deactivateActions.runActions(context, stage, realmWrapper, logger) }

            @JvmName("runActionsLocal")
            private fun List<StageAction>.runActions(context: Context, stage: ManagerStage, realmWrapper: RealmWrapper, logger: Logger): Observable<Unit> =
                    if (isEmpty()) {
                        // Zip over an empty list would complete without emitting, so the
                        // transition would never reach persistence; a single Unit keeps it moving.
                        Observable.just(Unit)
                    } else {
                        val list = this
                        Observable.zip(
                                list.map { it.run(context, stage, realmWrapper) }
                        ) {
                            // Every action must emit a LogHolder, otherwise the cast throws and
                            // the transition fails.
                            it.map { it as EventTracker.LogHolder }.forEach {
                                logger.mergeFrom(it.log)
                            }
                            Unit
                        }
                    }

            private fun runEnterCause(context: Context, realmWrapper: RealmWrapper, stage: ManagerStage, logger: Logger): Observable<Unit> =
                    dataServiceFlatMap(realmWrapper) {
                        val messages = it.fileStore.messagesByStage(stage.id)
                        logger.logLine("Looking for STAGE messages for `${stage.id}`. Found ${messages.size}.")
                        if (messages.isEmpty()) {
                            Observable.just(Unit)
                        } else {
                            messages.forEachIndexed { index, message ->
                                val local = message.localizations[0]
                                logger.logLine("$index) ${message.code} ${message.type} ${local.messageShort} ${local.messageLong}")
                            }
                            // Only the first message for the stage is saved; the rest are only
                            // logged.
                            val first = messages.first()
                            it.store.saveItem(first, true)
                        }
                    }
        }

        open fun execute(context: Context, realmWrapper: RealmWrapper, date: Date, log: Logger): Observable<Unit> =
                Observable.just(Unit)
    }

    val isEnabled get() = enabled

    fun stageFromPlayer(dataService: DataService, stageId: String): Observable<Unit> {
        val ca = dataService.playerSingle().toObservable()
        return ca
                .filterNonNull()
                .map {
                    val currentStageId = it.currentStageId
                    // If the player has no current stage, no transition is queued and the request
                    // has no effect.
                    if (currentStageId != null) {
                        pendingTransition = Transition.StageChange(currentStageId, stageId)
                    }
                }
    }

    fun start(context: Context, realmWrapper: RealmWrapper) {
        // Starts only when there is no subscription yet or the previous one is disposed; a null
        // subscription compares unequal to false, so the first call starts too.
        if (nextStageEvents?.isDisposed != false) {
            logger.logInfo("Start NextStageManager: started")
            // Each emission is the last tick's duration in milliseconds; for example, a 300 ms
            // tick is followed by a 700 ms wait, and one that took over 1000 ms is followed at
            // once.
            val eventObservable = Observable
                    .just(Unit)
                    .flatMap {
                        if (isEnabled) {
                            tickDelayed(context, realmWrapper, Date())
                        } else {
                            // While disabled, a duration of 0 is reported, so the next check comes
                            // after a full 1000 ms.
                            Observable.just(0L)
                        }
                    }
                    .a(Schedulers.computation())

            // The next tick waits out the rest of one second after the duration of the last one.
            nextStageEvents = eventObservable
                    .sampleWithDynamicDelay(unit = timeUnit, selector = {
                        if (it > 1000) 0 else 1000L - it
                    })
                    .subscribe({}, { logger.logError("NextStageManager onOnError(...)", it) }, { logger.logDebug("NextStageManager onCompeted()") })
        }

    }

    fun stop(realmWrapper: RealmWrapper) {
        realmWrapper.unsubscribeWithLog(nextStageEvents, "Finish NextStageManager: finished")
    }

    private val timeUnit = TimeUnit.MILLISECONDS

    fun tickDelayed(context: Context, realmWrapper: RealmWrapper, now: Date): Observable<Long> {
        return dataServiceFlatMap(realmWrapper) { dataService ->
            val eventLogger = AgentTraceLogger(TraceFormat.BorderStyle.DASH, AgentTraceLogger.TracePhase.TICK)
            eventLogger.logStart("MAIN TICK #" + tickCount, now)
            eventLogger.logLine("NOW=${now}")
            dataService.stageService2.currentStage()
                    .a()
                    .doOnNext { stage ->
                        eventLogger.logLine("stage=${stage?.id} phase=${stage?.phase} managers=${stage?.managers} auditors=${stage?.auditors}")
                    }
                    .flatMap { stage ->
                        nextTransition(realmWrapper, stage, now, eventLogger)
                    }
                    .flatMap { transition ->
                        transition.execute(context, realmWrapper, now, eventLogger)
                    }
                    .map {
                        val finishTime = Date()
                        val duration = (finishTime - now).toEpochMillis()
                        eventLogger.logDone("MAIN TICK", finishTime, duration)
                        // A warning is logged above 800 ms, well before the 1000 ms tick interval
                        // is used up.
                        if (duration > 800) {
                            AppLogger.global().logWarning("MAIN TICK TOO SLOW $duration")
                        }
                        duration
                    }
                    .a(Schedulers.c())
                    .doOnNext {
                        val message = eventLogger.render()
                        AppLogger.global().logInfo(LogConstants.PREFIX + message)
                        // Incremented only after the tick's trace is rendered, so the next tick is
                        // labelled with the following number.
                        tickCount++
                    }
        }
    }


    fun nextTransition(realmWrapper: RealmWrapper, stage: ManagerStage?, now: Date, logger: Logger): Observable<Transition> {
        // A player-requested transition is consumed at most once: it is cleared before being
        // returned, so the following tick goes back to evaluating stage events.
        val oldPending = pendingTransition?.copy()
        if (oldPending != null) {
            pendingTransition = null
            return Observable.just(oldPending)
        }

        fun selectTransition(topProbability: List<RouteCalculator.CalculatedResult>): Transition =
                if (topProbability.isEmpty()) {
                    Transition.NoTransition()
                } else {
                    // Because of the sort, the first entry has the highest probability.
                    val atProbability = topProbability.first()
                    Transition.StageChange(
                            fromStageId = atProbability.currentStageId,
                            toStageId = atProbability.targetStageId,
                            cause = atProbability.event
                    )
                }

        val allCalculationObservables = stage?.events?.map {
            it.evaluate(stage, realmWrapper, now)
        }

        // With no current stage, each stage emitted by allStages becomes a StageChange with no
        // source stage.
        val impl: Observable<Transition> = if (allCalculationObservables != null) {
            Observable
                    .zip(allCalculationObservables) { it ->
                        val results = it.map { it as RouteCalculator.CalculationOutcome }
                        for (result in results) {
                            logger.mergeFrom(result.log)
                        }
                        val calculated = results.mapNotNull { it as? RouteCalculator.CalculationOutcome.CalculatedOutcome }
                        val calculatedResult = calculated.map { it.result }
                        logger.logLine("calculatedResult=$calculatedResult")
                        // Only results with probability of at least 0.5 qualify. They are sorted
                        // by descending probability, with ties broken by descending log, so 0.9
                        // comes before 0.7.
                        val suitableEventsProbability = calculatedResult.filter {
                            it.probability >= 0.5
                        }.sortedWith(compareBy({ -it.probability }, { -it.log }))
                        logger.logLine("suitableEventsProbability=$suitableEventsProbability")
                        suitableEventsProbability
                    }
                    .map { selectTransition(it) }
        } else {
            dataServiceFlatMap(realmWrapper) {
                it.stageService2.allStages()
            }.map {
                Transition.StageChange(
                        fromStageId = null,
                        toStageId = it.id
                )
            }
        }
        return impl
    }

    private fun Observable<ManagerStage>.logEnteredStage(logger: Logger): Observable<ManagerStage> {
        return this.doOnNext {
            logger.logLine("*** Enter stage ${it.id} ${it.title} ***")
        }
    }

}
