/*
 * Runs a stage state machine on a repeating tick. start subscribes a loop, and each pass reads the
 * selected stage, picks a Transition and executes it, then waits out what is left of one second
 * before the next pass. nextTransition first takes a transition queued by stageFromPlayer;
 * otherwise it evaluates the stage's events and picks the best qualifying result, or, when no
 * stage is selected, builds an initial StageChange from stageHistory. A StageChange loads both
 * stages, zips the source stage's cause calculation and deactivate actions with the target's
 * activate actions and a stage range lookup, then handles the target's stage messages. All logging
 * for one tick goes into a single AgentTraceLogger, which is rendered when the tick ends.
 */
package unnamed

import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.functions.Func2
import rx.functions.Func4
import rx.schedulers.Schedulers

/**
 * One process-wide instance, so the fields below are shared by the tick loop and by callers of
 * stageFromPlayer, start and stop.
 */
object NextStageManager {

    private var enabled: Boolean = true
    /**
     * Non-null while a loop is running; start checks it so that a second loop is not subscribed.
     */
    private var nextStageEvents: Subscription? = null
    /**
     * Appears only in the trace header and is increased after each tick's log is written, so the
     * first tick is labelled #0.
     */
    private var tickCount = 0

    // Transition requested by the player; taken on the next tick before any event is evaluated.
    private var pendingTransition: Transition.StageChange? = null

    val logger: org.slf4j.Logger = AppLogger.loggerFor(javaClass)

    /**
     * The decision made by one tick; execute carries it out, and the base implementation that
     * NoTransition inherits only emits a single Unit.
     */
    sealed class Transition {
        class NoTransition : Transition() {

        }

        // A null cause marks a change the player requested, not one chosen by an event
        // calculation.
        data class StageChange(
                val fromStageId: String?,
                val toStageId: String,
                val cause: RouteCalculator? = null
        ) : Transition() {

            /**
             * Prints "User" in place of the cause key when cause is null.
             */
            override fun toString() = "${cause?.key ?: "User"} changes stage from $fromStageId to $toStageId"

            override fun execute(context: Context, realmWrapper: RealmWrapper, date: Date, log: Logger): Observable<Unit> {
                // Emits a single null when there is no source stage, so the zip below still gets
                // one item from each side.
                val sourceStage = if (fromStageId == null) {
                    Observable.just(null)
                } else {
                    Observable.just(Unit).flatMapWithRealm(realmWrapper) { dataService, _ ->
                        dataService.stageService.getStageById(fromStageId).toObservable()
                    }
                }
                // If this lookup emits no item, the zip emits nothing and none of the transition
                // steps run.
                val targetStage = Observable.just(Unit).flatMapWithRealm(realmWrapper) { dataService, _ ->
                    dataService.stageService.getStageById(toStageId).toObservable()
                }

                return Observable
                        .zip(
                                sourceStage,
                                targetStage,
                                Func2 { from: Stage?, to: Stage ->
                                    runTransition(context, realmWrapper, from, to, date, log)
                                }
                        )
                        .flatMap { it }
            }

            /**
             * The zip waits for one item from each of the four steps and discards the values;
             * runEnterCause starts only after all four have emitted, and never runs if any of them
             * completes empty.
             */
            private fun runTransition(
                    context: Context,
                    realmWrapper: RealmWrapper,
                    from: Stage?,
                    to: Stage,
                    now: Date,
                    logger: Logger
            ): Observable<Unit> {
                return Observable.zip(
                        if (from != null) {
                            // With no source stage, as on the first entry, the cause calculation
                            // and the deactivate actions are skipped.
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
                        Func4 { _: Unit, _: Unit, _: Unit, _: Stage -> }
                )
                        .flatMap {
                            runEnterCause(context, realmWrapper, to, logger)
                        }
            }


            /**
             * Runs the cause's calculation against the source stage and merges its log; a
             * player-requested change has no cause and just emits Unit.
             */
            private fun runEnterActions(context: Context, realmWrapper: RealmWrapper, stage: Stage, logger: Logger) =
                    Observable.just(Unit)
                            .flatMap {
                                cause?.calculate(context, stage, realmWrapper)
                                        ?.doOnNext { c ->
                                            logger.mergeFrom(c.log)
                                        }
                                        ?.map { }
                                        ?: Observable.just(Unit)
                            }

            /**
             * Passes each stage that getStagesInRange emits for source, target and now through
             * logEnteredStage; the item only counts toward the zip in runTransition.
             */
            private fun persistStage(realmWrapper: RealmWrapper, from: Stage?, to: Stage, now: Date, logger: Logger) =
                    withRealmComputation(realmWrapper) {
                        it.stageService
                                .getStagesInRange(it.taskStore, from, to, now)
                                .logEnteredStage(logger)
                    }

            /**
             * Runs the given stage's activateActions; runTransition passes it the target stage.
             */
            private fun runExitStage(context: Context, realmWrapper: RealmWrapper, stage: Stage, logger: Logger) =
                    Observable.just(Unit)
                            .flatMap { stage.activateActions.runActions(context, stage, realmWrapper, logger) }

            /**
             * Runs the given stage's deactivateActions; runTransition passes it the source stage.
             */
            private fun runEnterStage(context: Context, realmWrapper: RealmWrapper, stage: Stage, logger: Logger) =
                    Observable.just(Unit)
                            .flatMap { stage.deactivateActions.runActions(context, stage, realmWrapper, logger) }

            /**
             * An empty list emits exactly one Unit directly, so the caller's zip still gets its
             * item without relying on how zip treats an empty source list.
             */
            @JvmName("runActionsLocal")
            private fun List<StageAction>.runActions(context: Context, stage: Stage, realmWrapper: RealmWrapper, logger: Logger): Observable<Unit> =
                    if (isEmpty()) {
                        Observable.just(Unit)
                    } else {
                        val list = this
                        Observable.zip(
                                list.map { it.run(context, stage, realmWrapper) }
                        ) {
                            // Each action's result must be an EventTracker.LogHolder; any other
                            // type throws ClassCastException here and fails the tick.
                            it.map { it as EventTracker.LogHolder }.forEach {
                                logger.mergeFrom(it.log)
                            }
                            Unit
                        }
                    }

            private fun runEnterCause(context: Context, realmWrapper: RealmWrapper, stage: Stage, logger: Logger): Observable<Unit> =
                    withRealmComputation(realmWrapper) {
                        // Messages are looked up for the target stage, after all other transition
                        // steps have emitted.
                        val messages = it.fileStore.getStageMessages(stage.id)
                        logger.logLine("Looking for STAGE messages for `${stage.id}`. Found ${messages.size}.")
                        if (messages.isEmpty()) {
                            Observable.just(Unit)
                        } else {
                            messages.forEachIndexed { index, message ->
                                val local = message.localizations[0]
                                logger.logLine("$index) ${message.code} ${message.type} ${local.messageShort} ${local.messageLong}")
                            }
                            // Every message is logged, but only the first is passed to saveItem.
                            val first = messages.first()
                            it.store.saveItem(first, true)
                        }
                    }
        }

        open fun execute(context: Context, realmWrapper: RealmWrapper, date: Date, log: Logger): Observable<Unit> =
                Observable.just(Unit)
    }

    val isEnabled get() = enabled

    /**
     * Nothing is queued until the returned Observable is subscribed, and the request is dropped
     * when no flight state or no current stage id exists. A second call before the next tick
     * overwrites the first.
     */
    fun stageFromPlayer(dataService: DataService, stageId: String): Observable<Unit> {
        val ca = dataService.loadFlightState().toObservable()
        return ca
                .filterNonNull()
                .map {
                    val currentStageId = it.currentStageId
                    if (currentStageId != null) {
                        pendingTransition = Transition.StageChange(currentStageId, stageId)
                    }
                }
    }

    fun start(context: Context, realmWrapper: RealmWrapper) {
        // The comparison is true both before the first start (null) and after unsubscribing, so
        // calling start again while running does nothing.
        if (nextStageEvents?.isUnsubscribed != false) {
            logger.info("Start NextStageManager: started")
            val eventObservable = Observable
                    .just(Unit)
                    .flatMap {
                        // isEnabled is read when this inner source is subscribed, not when start
                        // is called. A disabled pass emits 0L, which the delay calculation turns
                        // into 1000 - 0 = 1000 ms; a 300 ms tick gives 700 ms, and a 1200 ms tick
                        // gives 0.
                        if (isEnabled) {
                            tickDelayed(context, realmWrapper, Date())
                        } else {
                            Observable.just(0L)
                        }
                    }
                    .observeOn(Schedulers.computation())

            // The next tick waits out the rest of one second after the duration of the last one.
            nextStageEvents = eventObservable
                    .sampleWithDynamicDelay(timeUnit = timeUnit, calc = {
                        if (it > 1000) 0 else 1000L - it
                    })
                    .subscribe({}, { logger.error("NextStageManager onOnError(...)", it) }, { logger.debug("NextStageManager onCompeted()") })
        }

    }

    /**
     * Hands the subscription to unsubscribeWithLog; once it reports unsubscribed, start can
     * subscribe a new loop.
     */
    fun stop(realmWrapper: RealmWrapper) {
        realmWrapper.unsubscribeWithLog(nextStageEvents, "Finish NextStageManager: finished")
    }

    private val timeUnit = TimeUnit.MILLISECONDS

    /**
     * Emits the tick's duration in milliseconds, which start feeds into the delay calculation.
     */
    fun tickDelayed(context: Context, realmWrapper: RealmWrapper, now: Date): Observable<Long> {
        return withRealmComputation(realmWrapper) { dataService ->
            val eventLogger = AgentTraceLogger(TextBoxLogger.BorderStyle.DASH, AgentTraceLogger.TracePhase.TICK)
            eventLogger.logStart("MAIN TICK #" + tickCount, now)
            eventLogger.logLine("NOW=${now}")
            Observable.just(dataService.stageService.selectedStage)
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
                        // Milliseconds from the tick's start time to its finish; anything over 800
                        // is warned about while the tick still fits inside the one-second period.
                        val duration = (finishTime - now).toEpochMillis()
                        eventLogger.logDone("MAIN TICK", finishTime, duration)
                        if (duration > 800) {
                            AppLogger.mainLogger.warn("MAIN TICK TOO SLOW $duration")
                        }
                        duration
                    }
                    .observeOn(Schedulers.io())
                    .doOnNext {
                        // The trace is rendered and written after switching to the io scheduler,
                        // which keeps log output off the computation thread.
                        val message = eventLogger.render()
                        AppLogger.mainLogger.info(TRACE_LOG_PREFIX + message)
                        tickCount++
                    }
        }
    }


    fun nextTransition(realmWrapper: RealmWrapper, stage: Stage?, now: Date, logger: Logger): Observable<Transition> {
        // Copying and then clearing means a player request is used exactly once, and event
        // evaluation is skipped for that tick.
        val oldPending = pendingTransition?.copy()
        if (oldPending != null) {
            pendingTransition = null
            return Observable.just(oldPending)
        }

        // The list arrives already filtered and sorted, so the first entry is the chosen event.
        fun selectTransition(topProbability: List<RouteCalculator.CalculatedResult>): Transition =
                if (topProbability.isEmpty()) {
                    Transition.NoTransition()
                } else {
                    val atProbability = topProbability.first()
                    Transition.StageChange(
                            fromStageId = atProbability.currentStageId,
                            toStageId = atProbability.targetStageId,
                            cause = atProbability.event
                    )
                }

        // This is null when no stage is selected, which selects the stageHistory branch below.
        val allCalculationObservables = stage?.events?.map {
            it.calculateAt(stage, realmWrapper, now)
        }

        // With no current stage, the first stage (stageHistory stores it as current) becomes a
        // StageChange with no source stage.
        val impl: Observable<Transition> = if (allCalculationObservables != null && allCalculationObservables.isEmpty()) {
            // A stage with no events yields NoTransition directly, without zipping an empty list.
            Observable.just<Transition>(Transition.NoTransition())
        } else if (allCalculationObservables != null) {
            Observable
                    .zip(allCalculationObservables) { it ->
                        val results = it.map { it as RouteCalculator.CalculationOutcome }
                        for (result in results) {
                            logger.mergeFrom(result.log)
                        }
                        // Outcomes that are not CalculatedOutcome still have their logs merged
                        // above but are left out of the selection.
                        val calculated = results.mapNotNull { it as? RouteCalculator.CalculationOutcome.CalculatedOutcome }
                        val calculatedResult = calculated.map { it.result }
                        logger.logLine("calculatedResult=$calculatedResult")
                        // Only results with probability of at least 0.5 qualify. They are sorted
                        // by descending probability, with ties broken by descending priority, so
                        // 0.9 comes before 0.7.
                        val suitableEventsProbability = calculatedResult.filter {
                            it.probability >= 0.5
                        }.sortedWith(compareBy({ -it.probability }, { -it.priority }))
                        logger.logLine("suitableEventsProbability=$suitableEventsProbability")
                        suitableEventsProbability
                    }
                    .map { selectTransition(it) }
        } else {
            withRealmComputation(realmWrapper) {
                it.stageService.stageHistory
            }.map {
                Transition.StageChange(
                        fromStageId = null,
                        toStageId = it.id
                )
            }
        }
        return impl
    }

    /**
     * Logs each stage as it passes, leaving the stream's items unchanged.
     */
    private fun Observable<Stage>.logEnteredStage(logger: Logger): Observable<Stage> {
        return this.doOnNext {
            logger.logLine("*** Enter stage ${it.id} ${it.title} ***")
        }
    }

}
