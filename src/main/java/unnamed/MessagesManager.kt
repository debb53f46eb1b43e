/*
 * Runs two reactive jobs that pick messages and save them to the data service's store. One job
 * takes the current stage's messages, drops those whose codes already belong to stored
 * notifications, keeps those whose calculations succeed and which suit the passenger kind, then
 * hands the top-priority one to a per-code handler or saves it. The other job passes a chain of
 * stage and timing checks, then saves a random fact that was not yet shown. Each step is a small
 * function object that a realm helper runs with a DataService. Each job logs start, end and
 * elapsed time through its own AgentTraceLogger.
 */
package unnamed

import rx.schedulers.Schedulers
import android.content.Context
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import rx.functions.FuncN
import rx.subscriptions.CompositeSubscription
import unnamed.AgentTraceLogger.TracePhase.TICK
import unnamed.TextBoxLogger.BorderStyle.SINGLE
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Supplies the subscription that BaseManager runs for this manager, identified by the name
 * "messages".
 */
class MessagesManager(private val context: Context, realmWrapper: RealmWrapper) : BaseManager(realmWrapper) {
    private val messageKey = "messages"

    override val name: String
        get() = messageKey

    private val logger3 = AppLogger.loggerFor(this::class.java)

    /**
     * Message codes that have special handling in the handlers map and SeaLevelAltitudeHandler.
     */
    companion object Keys {
        const val KEY_SEA_LEVEL_ALTITUDE = "sea_level_altitude"
        const val KEY_LANDING_TIME = "landing_time"
        const val KEY_VIDEO_COURSE_START = "video_course_start"
    }

    /**
     * Builds both pipelines lazily inside flatMap, so every subscription creates a fresh start
     * time and trace. The returned CompositeSubscription lets one unsubscribe cancel both jobs.
     */
    override fun createJob(): Subscription {

        // The trace's done line is written only when the pipeline emits. A run that filters
        // everything out and completes empty logs only its start.
        val displayMessagesSubscription = Observable.just(Unit)
                .flatMap {
                    val start = Date()
                    val trace = AgentTraceLogger(SINGLE, TICK)
                    trace.logStart("DisplayMessagesManager", start)
                    getMessagesToShow(start, trace)
                            .doOnNext {

                                val end = Date()
                                // Elapsed time between start and end, converted to milliseconds
                                // for the trace.
                                val stay = end - start
                                trace.logDone("DisplayMessagesManager", end, stay.toEpochMillis())
                                logger3.info(TRACE_LOG_PREFIX + trace.render())
                            }
                }

        // Same tracing wrapper as above, around the fact pipeline from displayMessages.
        val factsWatcher = Observable.just(Unit)
                .flatMap {
                    val start = Date()
                    val trace = AgentTraceLogger(SINGLE, TICK)
                    trace.logStart("DisplayMessagesManager", start)
                    displayMessages(trace)
                            .doOnNext {

                                val end = Date()
                                val stay = end - start
                                trace.logDone("DisplayMessagesManager", end, stay.toEpochMillis())
                                logger3.info(TRACE_LOG_PREFIX + trace.render())
                            }
                }

        // Values carry nothing, so onNext is a no-op and only errors and completion are logged.
        val displayMessagesJob = displayMessagesSubscription
                .timerDelay(5, TimeUnit.SECONDS)
                .subscribe(EmptyNextAction, { err ->
                    logger3.error("DisplayMessagesManager onError", err)
                }, { logger3.debug("DisplayMessagesManager onCompleted") })

        // The fact job uses a 30-second argument to timerDelay, against 5 seconds for the message
        // job.
        val factsWatcherJob = factsWatcher
                .timerDelay(30, TimeUnit.SECONDS)
                .subscribe({ logger3.info("RndMessagesManager onNext") }, { err ->
                    logger3.error("RndMessagesManager onError", err)
                }, { logger3.debug("RndMessagesManager onCompleted") })

        return CompositeSubscription(displayMessagesJob, factsWatcherJob)
    }

    /**
     * The stage is loaded first and its phase selects the candidate messages. Notification codes
     * are joined by withLatestFrom, so a stage emission is dropped until getNotificationCodes has
     * emitted at least once.
     */
    fun getMessagesToShow(now: Date, logger: Logger): Observable<Unit> {
        val notificationsObs = withRealmComputationValue(realmWrapper, CurrentStageLoader)
                .observeOn(Schedulers.computation())
                .doOnNext(StageLogger(logger, now))
                .flatMap { loadMessagesByCode(it.phase) }
                .withLatestFrom(getNotificationCodes(), UnshownMessagesCombiner(logger))
                .flatMap {
                    // Each remaining message evaluates to an observable of its calculation result.
                    // Index i of the combined list belongs to message i.
                    val codeObs = it.map { it.evaluate(realmWrapper, now, logger) }
                    // With an empty list, RxJava 1 combineLatest completes without emitting. So
                    // when every candidate is filtered out, nothing reaches the save step.
                    Observable.combineLatest(codeObs, CalculationResultsCollector)
                            .withLatestFrom(Observable.just(it), MessagesCalculationFilter)
                }

        // Messages unsuitable for the current involvement are removed before choosing. An empty
        // list still emits one Unit, so the trace completes.
        return notificationsObs.filterByPassengerKind(logger)
                .flatMap(Func1 { msgs ->

                    if (msgs.isEmpty()) {
                        return@Func1 Observable.just(Unit)
                    }

                    // Only the first message after a descending-priority sort is used. For
                    // example, priorities 2, 7 and 4 put the message with priority 7 first.
                    Observable.just(msgs.sortedWith(PriorityComparator))
                            .flatMap(Func1 { summarized ->
                                val topMessage = summarized.first()
                                // The handler, if the code has one, decides whether and how the
                                // message is saved. Any other code is saved unchanged.
                                withRealmComputation(realmWrapper, { dataService ->

                                    val messageHandler = handlers[topMessage.code]
                                    messageHandler?.invoke(context, dataService, topMessage, logger)
                                            ?:
                                            dataService.store.saveItem(topMessage, logger = logger)
                                })
                            })
                })
    }

    /**
     * Maps message codes to handlers that adjust or delay the save. Codes not listed fall back to
     * a plain store save.
     */
    private val handlers = mapOf(
            KEY_SEA_LEVEL_ALTITUDE to SeaLevelAltitudeHandler,
            KEY_LANDING_TIME to LandingTimeHandler,
            KEY_VIDEO_COURSE_START to VideoCourseStartHandler)

    /**
     * Runs the fact pipeline inside a realm computation, with the trace passed in for its log
     * lines.
     */
    private fun displayMessages(trace: AgentTraceLogger): Observable<Unit> {
        val ensured = withRealmComputation(realmWrapper, FactMessagesPipeline(trace))
        return ensured;
    }

    private fun Observable<List<Message>>.filterByPassengerKind(logger: Logger): Observable<List<Message>> {
        return flatMapWithRealmValue(realmWrapper, PassengerKindFilter(logger))
    }

    /**
     * Codes of the UiNotifications already in the store, with notifications lacking a code
     * skipped.
     */
    private fun getNotificationCodes(): Observable<List<String>> {
        return withRealmComputationValue(realmWrapper, NotificationsLoader)
                .map(NotificationCodeExtractor)
    }

    private fun loadMessagesByCode(code: String): Observable<List<Message>> {
        return withRealmComputationValue(realmWrapper, MessagesByCodeLoader(code))
    }

}

object EmptyNextAction : Action1<Unit> {
    override fun call(t: Unit) {
    }
}

/**
 * Emits at most one Unit per run. Each filter that fails ends the run empty, so later steps and
 * the trace's done line are skipped.
 */
class FactMessagesPipeline(private val logger: AgentTraceLogger) : (DataService) -> Observable<Unit> {
    override fun invoke(dataService: DataService): Observable<Unit> {
        // The order matters: the stage history needs an "echelon" entry and no "Descend" entry,
        // and the store must know "fact_start", before any timing is checked.
        return Observable.just(Unit)
                .filter(HasEchelonFilter(dataService))
                .filter(NoDescendFilter(dataService))
                .filter(FactStartFilter(dataService))
                .flatMap(LastShownLoader(dataService))
                .filter(StaleTimeFilter)
                .map(PassengerKindLoader(dataService))
                .flatMap {
                    // Facts offered for this involvement, and the shown entries that
                    // UnshownFactsFilter compares against fact codes.
                    val factMessages = dataService.fileStore.getFactsForPassenger(it)
                    val shownFacts = dataService.fileStore.getShownFactTexts(it)

                    logger.logLine("All facts size=${factMessages.size}; shown facts size ${shownFacts.size}")

                    // Only the counts are compared. Once at least as many facts are marked shown
                    // as exist, the shown list is cleared (fileStore.clearShownFacts) and the full
                    // list is offered again. Otherwise only facts whose code is not yet
                    // shown pass on.
                    if (shownFacts.size >= factMessages.size) {
                        // The full list is emitted only after clearShownFacts emits, because
                        // combineLatest waits for both sources.
                        return@flatMap Observable.combineLatest(dataService.fileStore.clearShownFacts(), Observable.just(factMessages), PassThroughSecond)
                    } else {
                        // For example, facts a, b and c with shown [b] leave a and c.
                        return@flatMap Observable.just(factMessages).map(UnshownFactsFilter(shownFacts))
                    }
                }
                .filter(NonEmptyFilter)
                .map(RandomMessagePicker)
                .flatMap(Func1 {
                    if (it != null) {
                        // Records the picked fact as shown and saves it to the store. Both must
                        // emit before IgnoreBothResults produces the Unit.
                        val first = dataService.fileStore.addFact(it)
                        val second = dataService.store.saveItem(it, logger = logger)

                        return@Func1 Observable.combineLatest(first, second, IgnoreBothResults)
                    } else {
                        return@Func1 Observable.just(Unit)
                    }
                })
                .flatMap(MarkShownNow(dataService))
    }
}

/**
 * Keeps facts whose code is absent from shownCodes, comparing by plain equality. This costs
 * O(facts × shown).
 */
class UnshownFactsFilter(private val shownCodes: List<String>) : Func1<List<Message>, List<Message>> {
    override fun call(factMessages: List<Message>): List<Message> {
        return factMessages.filter { fact ->
            shownCodes.none { it == fact.code }
        }
    }
}

/**
 * mapNotNull drops notifications whose messageCode is null, so the result may be shorter than the
 * input.
 */
object NotificationCodeExtractor : Func1<List<UiNotification>, List<String>> {
    override fun call(notifications: List<UiNotification>): List<String> {
        return notifications.mapNotNull { it.messageCode }
    }
}

/**
 * Builds log text as code(involvement value), used when listing messages removed by passenger
 * kind.
 */
object MessageDescriber : (Message) -> String {

    override fun invoke(message: Message): String = "${message.code}(${message.involvement.value})"
}

// Orders messages by descending priority.
object PriorityComparator : Comparator<Message> {
    /**
     * Arguments are swapped so higher priority sorts first. compareValues also accepts null
     * priorities, ordering them as smallest.
     */
    override fun compare(o1: Message, o2: Message): Int {
        return compareValues(o2.priority, o1.priority)
    }


}

/**
 * The phase's messages come first, then the common ones. Duplicates between the two lists are
 * kept.
 */
class MessagesByCodeLoader(private val code: String) : (DataService) -> List<Message> {
    override fun invoke(dataService: DataService): List<Message> {
        val readyMessages = dataService.fileStore.getMessagesByPhase(code)
        val allMessages = dataService.fileStore.getCommonMessages()
        val result = readyMessages + allMessages

        return result;
    }
}

/**
 * Returns the UiNotification items of the data service's store.
 */
object NotificationsLoader : (DataService) -> List<UiNotification> {
    override fun invoke(dataService: DataService): List<UiNotification> {
        return dataService.store.getItems()
    }
}

/**
 * Writes the stage id, phase and run start time to the trace before messages are loaded.
 */
class StageLogger(private val logger: Logger, private val now: Date) : Action1<Stage> {
    override fun call(stage: Stage) {
        logger.logLine("stage_id=${stage.id} stage_phase=${stage.phase} now=$now")
    }
}

/**
 * Logs every candidate code and the shown codes, then drops candidates whose code is shown. For
 * example, candidates a, b and c with shown [b] give a and c.
 */
class UnshownMessagesCombiner(private val logger: Logger) : Func2<List<Message>, List<String>, List<Message>> {
    override fun call(allPhaseMessages: List<Message>, shown: List<String>): List<Message> {

        val codes = allPhaseMessages.map({ m -> m.code })

        logger.logLine("messages=$codes shown=$shown")

        return allPhaseMessages.filter { !shown.contains(it.code) }
    }
}

object CurrentStageLoader : (DataService) -> Stage {
    /**
     * Any result that is not a Stage makes the cast throw, which ends the job through its error
     * handler.
     */
    override fun invoke(dataService: DataService) = dataService.getCurrentStage() as Stage
}

/**
 * combineLatest passes the latest value of each source in source order. Each value must be a
 * CalculationResult, or the cast throws.
 */
object CalculationResultsCollector : FuncN<List<Message.CalculationResult>> {
    override fun call(vararg items: Any?): List<Message.CalculationResult> {
        return items.map { it as Message.CalculationResult } // cast each one to Message.CalculationResult
    }
}

/**
 * Matches by code, not by position. For example, results a:true and b:false with messages a, b and
 * c keep only a.
 */
object MessagesCalculationFilter : Func2<List<Message.CalculationResult>, List<Message>, List<Message>> {
    override fun call(calculationRes: List<Message.CalculationResult>, messages: List<Message>): List<Message> {
        val filtered = calculationRes.filter { it.success }
        val matched = messages.filter { msg -> filtered.any { it.code == msg.code } }

        return matched
    }
}

/**
 * Keeps messages whose code and involvement suit the current involvement. Any that were dropped
 * are logged together with the involvement's name.
 */
class PassengerKindFilter(private val logger: Logger) : (DataService, List<Message>) -> List<Message> {
    override fun invoke(dataService: DataService, messages: List<Message>): List<Message> {
        val r = dataService.timeStore.getInvolvement()
        val filtered = messages.filter { r.isSuitableFor(it.code, it.involvement) }

        // minus removes by equality, so only the dropped messages remain here.
        val deselected = messages.minus(filtered)

        if (deselected.isNotEmpty()) {
            logger.logLine("POST MESSAGE FILTERED by passenger kind (${r.name}): ${deselected.joinToString(transform = MessageDescriber)}")
        }

        return filtered
    }
}

/**
 * Saves the message only when weatherStore.isLocked is true. Otherwise it logs the skip and
 * returns observeMessage for this code instead.
 */
object SeaLevelAltitudeHandler : (Context, DataService, Message, Logger) -> Observable<Unit> {
    override fun invoke(context: Context, dataService: DataService, message: Message, logger: Logger): Observable<Unit> {
        if (dataService.weatherStore.isLocked) {
            return dataService.store.saveItem(message, logger = logger)
        } else {
            logger.logLine("GPS failed => message with code 'sea_level_altitude' wasn't displayed")
            return dataService.fileStore.observeMessage(MessagesManager.KEY_SEA_LEVEL_ALTITUDE)
        }
    }
}

/**
 * Appends the current time to every localization's long text before saving. For example, "Landing"
 * becomes "Landing 14:05", formatted in the arrival airport's time zone with the locale's time
 * pattern.
 */
object LandingTimeHandler : (Context, DataService, Message, Logger) -> Observable<Unit> {
    override fun invoke(context: Context, dataService: DataService, message: Message, logger: Logger): Observable<Unit> {
        val format = SimpleDateFormat(context.getString(R.string.locale_android_time_format), context.locale);
        format.timeZone = toTimeZone(dataService.location?.airportArrival?.timeZone);
        val time = Date()
        val localizations = message.localizations.map { localization ->
            val newMessage = localization.messageLong + " " + format.format(time)
            return@map localization.copy(messageLong = newMessage)
        }

        val modifiedMessage = message.copy(localizations = localizations)

        return dataService.store.saveItem(modifiedMessage, logger = logger)
    }
}

/**
 * Saves the message once isDownloadReady holds. Otherwise it returns observeMessage for the
 * message's code instead of saving.
 */
object VideoCourseStartHandler : (Context, DataService, Message, Logger) -> Observable<Unit> {
    override fun invoke(context: Context, dataService: DataService, message: Message, logger: Logger): Observable<Unit> {
        if (isDownloadReady(dataService)) {
            return dataService.store.saveItem(message, logger = logger)
        } else {
            return dataService.fileStore.observeMessage(message.code)
        }
    }
}

class HasEchelonFilter(private val dataService: DataService) : Func1<Unit, Boolean> {
    override fun call(t: Unit): Boolean {
        return dataService.taskStore.getStageHistoryById("echelon") != null
    }
}

class NoDescendFilter(private val dataService: DataService) : Func1<Unit, Boolean> {
    override fun call(t: Unit): Boolean {
        return dataService.taskStore.getStageHistoryById("Descend") == null
    }
}

class FactStartFilter(private val dataService: DataService) : Func1<Unit, Boolean> {
    override fun call(t: Unit): Boolean {
        return dataService.store.isKnown("fact_start")
    }
}

/**
 * Wraps weatherStore.lastSeen, which may be null, as the time checked by StaleTimeFilter.
 */
class LastShownLoader(private val dataService: DataService): Func1<Unit, Observable<Date?>> {
    override fun call(t: Unit): Observable<Date?> {
        return Observable.just(dataService.weatherStore.lastSeen)
    }
}

// Passes when nothing was shown yet or the last one is at least 15 minutes old.
object StaleTimeFilter : Func1<Date?, Boolean> {
    /**
     * For example, a last time 10 minutes ago fails and one 20 minutes ago passes.
     */
    override fun call(t: Date?): Boolean {
        val now = Date()
        return t == null || now.differenceIn(t, TimeUnit.MINUTES) >= 15;
    }
}

/**
 * Ignores the date and reads the current involvement, which selects the facts offered.
 */
class PassengerKindLoader(private val dataService: DataService) : Func1<Date?, InvolvementSource.Involvement> {
    override fun call(date: Date?): InvolvementSource.Involvement {
        return dataService.timeStore.getInvolvement()
    }
}

object NonEmptyFilter: Func1<List<Message>, Boolean> {
    override fun call(factMessages: List<Message>): Boolean {
        return factMessages.isNotEmpty();
    }
}

/**
 * NonEmptyFilter runs just before, so nextInt always gets a positive bound.
 */
object RandomMessagePicker: Func1<List<Message>, Message?> {
    override fun call(list: List<Message>): Message? {
        val index = Random().nextInt(list.size)
        return list[index]
    }
}

/**
 * Deletes weatherStore entries dated before the current time once the fact is saved.
 */
class MarkShownNow(private val dataService: DataService): Func1<Unit, Observable<Unit>> {
    override fun call(t: Unit): Observable<Unit> {
        return dataService.weatherStore.deleteBefore(Date())
    }
}

/**
 * Joins the two save results into a single Unit.
 */
object IgnoreBothResults: Func2<Unit, Unit, Unit> {
    override fun call(t1: Unit, t2: Unit) {
    }
}

/**
 * Drops the Unit from clearShownFacts and passes the fact list on.
 */
object PassThroughSecond: Func2<Unit, List<Message>, List<Message>> {
    override fun call(t1: Unit, t2: List<Message>): List<Message> {
            return t2
    }
}
