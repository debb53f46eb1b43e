/*
 * Selects a sight whose time window covers the current seconds since departure, marks it seen and
 * saves its localized entries. createJob builds one Rx chain that makes a fresh trace, runs
 * querySights and logs the rendered trace when it emits. Each run emits Unit even when nothing is
 * shown, so the trace is still written.
 */
package unnamed

import android.content.Context
import rx.Observable
import rx.Subscription
import java.util.Date
import java.util.concurrent.TimeUnit

class SightsManager(private val context: Context,
                    private val flightTimetable: FlightTimes,
                    realmWrapper: RealmWrapper) : BaseManager(realmWrapper) {

    private val tag = "sights"

    private val logger = AppLogger.loggerFor(javaClass)

    // Picks a sight matching the time since departure and shows it, logging each step to the trace.
    private fun querySights(trace: AgentTraceLogger): Observable<Unit> {
        return withRealmComputationValue(realmWrapper,
                { flightTimetable.secondsAfterDeparture(dataService = it, logger = trace) })
                .filterNonNull()
                .flatMapWithRealm(realmWrapper) { dataService: DataService, timeAfterDeparture: Long ->
                    if (timeAfterDeparture < 420) {
                        trace.logLine("BLOCK show sights until 420 sec pass after departure. Current=$timeAfterDeparture")
                        return@flatMapWithRealm Observable.just(Unit)
                    }
                    val sights = dataService.stageStore.getSights(timeAfterDeparture)
                    if (sights.isNotEmpty()) {
                        trace.logLine("Suitable sights=${sights.map { sight ->
                            "${sight.key} (${sight.min}<=$timeAfterDeparture<=${sight.max})"
                        }}")
                        // Only the first match is shown, even when several sight windows cover the
                        // same second.
                        val sight = sights.first()
                        trace.logLine("SHOW sight=${sight.key}")
                        // The copy with seen set to true is stored before its entries are saved.
                        dataService.stageStore.saveSight(sight.copy(seen = true))
                        return@flatMapWithRealm dataService.store.saveEntries(sight.key,
                                sight.localizations, true)
                    }
                    trace.logLine("Nothing to display at $timeAfterDeparture after departure")
                    Observable.just(Unit)
                }
    }

    override val name: String
        get() = tag

    override fun createJob(): Subscription {
        return Observable.just(Unit)
                .flatMap {
                    // A new trace and start time are created inside flatMap, so each run of the
                    // chain gets its own.
                    val startedAt = Date()
                    val trace = AgentTraceLogger(TextBoxLogger.BorderStyle.SINGLE, AgentTraceLogger.TracePhase.TICK)
                    trace.logStart("SightsManager", startedAt)
                    querySights(trace)
                            .doOnNext { _ ->
                                val finishedAt = Date()
                                // The duration is the gap in milliseconds between startedAt and
                                // finishedAt.
                                trace.logDone("SightsManager", finishedAt, (finishedAt - startedAt).toEpochMillis())
                                logger.debug(TRACE_LOG_PREFIX + trace.render())
                            }
                }
                .timerDelay(10, TimeUnit.SECONDS)
                .subscribe({ },
                        { logger.error("SightsManager onError", it) },
                        { logger.info("SightsManager onCompleted") })
    }

    companion object
}
