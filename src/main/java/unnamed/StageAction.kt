/*
 * Defines the base for stage actions. It keeps the id, type and title given at construction,
 * exposes them as the tracker id, key and code, and wraps each subclass's performAction in timed
 * tracing. run starts a bold-bordered execute trace and turns any error emitted by performAction
 * into a Failure through FailureMapper. Then, on the computation scheduler, it merges the result's
 * log, writes a done or error entry with the elapsed time and returns a log holder.
 */
package unnamed

import android.content.Context
import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers
import java.util.Date

abstract class StageAction(id: String, type: String, title: String) : EventTracker {

    private val stageId = id
    private val stageType = type
    private val stageTitle = title

    override val data get() = createModel()

    /**
     * This method is open so subclasses can return another model. data calls it on every read, so
     * each read builds a new model.
     */
    open fun createModel() = StageAction2(this.trackerId, this.trackerKey, this.code)

    override val trackerId: String
        get() = stageId

    override val trackerKey: String
        get() = stageType

    override val code: String
        get() = stageTitle

    /**
     * Starting from just(Unit).flatMap delays creating the start time and tracer until
     * subscription. Each subscriber therefore gets its own trace and timing, rather than sharing
     * one made when run was called.
     */
    fun run(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<EventTracker.LogHolder> {
        return Observable.just(Unit)
                .flatMap(object : Func1<Unit, Observable<EventTracker.LogHolder>> {
                    override fun call(v: Unit): Observable<EventTracker.LogHolder> {
                        val start = Date()
                        val tracer = AgentTraceLogger(TextBoxLogger.BorderStyle.BOLD, AgentTraceLogger.TracePhase.EXECUTE)
                        tracer.logStart(this@StageAction, start)
                        return Observable.just(Unit)
                                .flatMap(object: Func1<Unit, Observable<Result>> {
                                    override fun call(v: Unit): Observable<Result> {
                                        return performAction(context, currentStage, realmWrapper).onErrorReturn(FailureMapper)
                                    }
                                })
                                .observeOn(Schedulers.computation())
                                .map(object: Func1<Result, EventTracker.LogHolder> {
                                    override fun call(v: Result): EventTracker.LogHolder {
                                        if (v.log.hasEntries())
                                            tracer.mergeFrom(v.log)
                                        val now = Date()
                                        val duration = now.minus(start).toEpochMillis()
                                        // This when must cover every Result subclass because it is
                                        // an expression over a sealed class. Success gives a
                                        // DefaultLogHolder and Failure a NamedLogHolder, both
                                        // wrapping the same tracer.
                                        return when (v) {
                                            is Result.Success -> {
                                                tracer.logDone(this@StageAction, now, duration)
                                                EventTracker.LogHolder.DefaultLogHolder(tracer)
                                            }
                                            is Result.Failure -> {
                                                tracer.logError(this@StageAction, now, duration)
                                                EventTracker.LogHolder.NamedLogHolder(tracer)
                                            }
                                        }
                                    }
                                })
                    }
                })
    }

    protected abstract fun performAction(context: Context, currentStage: Stage, realmWrapper: RealmWrapper): Observable<Result>

    sealed class Result(val log: Logger) {
        class Success(log: Logger = NullLogger()) : Result(log)
        class Failure(log: Logger) : Result(log)
    }
}
