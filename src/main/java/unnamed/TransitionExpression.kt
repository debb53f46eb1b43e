/*
 * Base class for estimators whose subclasses supply calculateProbability. The final estimate wraps
 * that call with a GPS check, error capture, timing and logging, and emits DistanceValue on
 * success or DistanceEmpty on error. key, source and code expose id, type and title.
 * resolveProbability lets subclasses reuse or store a probability kept in weatherStore per key and
 * identifier.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class TransitionExpression(
        private val id: String,
        private val type: String,
        private val title: String,
        open val baseProbability: Double)
    : DistanceEstimator {

    override val key: String get() = id
    override val source: String get() = type
    override val code: String get() = title

    /**
     * Looked up only on first access, then reused for this instance.
     */
    protected val cache: FlightTimes by lazy { getDefaultConfig().getAppComponent2().getReporter() }

    /**
     * A getter, so each read rebuilds the model through toRecord, including any subclass override.
     */
    override val data: ExpressionModel get() = toRecord()

    open fun toRecord() = ExpressionModel(id = key, type = source, title = code, weight = baseProbability)

    /**
     * The flatMap defers the work to subscription, so each subscriber gets its own start time and
     * logger; subscribeOn runs that setup on the computation scheduler.
     */
    final override fun estimate(realmWrapper: RealmWrapper, now: Date): Observable<DistanceEstimator.DistanceOutcome> = Observable.just(Unit)
            .flatMap {
                val logStart = Date()
                val ownerLogger = AgentTraceLogger(TextBoxLogger.BorderStyle.SINGLE, AgentTraceLogger.TracePhase.CALCULATE)
                ownerLogger.logStart(this, logStart)
                ownerLogger.logLine("'$source' checking transition probability")

                // On a GPS failure the result is a 0.0 success and calculateProbability is never
                // called. Otherwise its errors become an ErrorResult through ErrorMapper.
                return@flatMap withRealmComputation(realmWrapper, object : Function1<DataService, Observable<CalculationResult>> {
                    override fun invoke(dataService: DataService): Observable<CalculationResult> {
                        return if (isGpsFailed(dataService, now, ownerLogger)) {
                            Observable.just<CalculationResult>(CalculationResult.SuccessResult(0.0))
                        } else {
                            return calculateProbability(realmWrapper, now)
                                    .onErrorReturn(ErrorMapper)
                        }
                    }
                })
                        .observeOn(Schedulers.computation())
                        .map { result ->
                                if (result.log.hasEntries()) {
                                    // Merges the calculation's own log so that a single trace
                                    // covers the whole estimate.
                                    ownerLogger.mergeFrom(result.log)
                                }
                                val logEnd = Date()
                                // Logged as milliseconds: a result arriving 250 ms after logStart
                                // gives 250.
                                val duration = (logEnd - logStart).toEpochMillis()
                                when (result) {
                                    is CalculationResult.SuccessResult -> {
                                        ownerLogger.logLine("Final '$source' transition probability is '${result.value}' ($logEnd, duration = $duration ms)")
                                        ownerLogger.logResult(this@TransitionExpression, logEnd, duration, result.value)
                                        DistanceEstimator.DistanceOutcome.DistanceValue(result.value, ownerLogger)
                                    }
                                    is CalculationResult.ErrorResult -> {
                                        ownerLogger.logLine("Final '$source' transition probability is ERROR ($logEnd, duration = $duration ms)")
                                        ownerLogger.logError(this@TransitionExpression, logEnd, duration)
                                        // CombineResults treats this empty outcome as a failure of
                                        // the combined audit.
                                        DistanceEstimator.DistanceOutcome.DistanceEmpty(ownerLogger)
                                    }
                                }
                        }
            }
            .subscribeOn(Schedulers.computation())

    /**
     * Reads the probability stored for this expression's key and identifier. If one exists, its
     * value and expiry go to hasProbability. Otherwise noProbability gets a saver that writes a
     * value, duration and unit under the same key and identifier.
     */
    protected fun DataService.resolveProbability(
            identifier: String,
            hasProbability: Function2<Double, Date?, Unit>,
            noProbability: Function1<Function3<Double, Long, TimeUnit, Unit>, Unit>
    ) {
        val probability = weatherStore.createSession(key, identifier)
        if (probability == null) {
            // Lets the caller store a freshly computed probability
            noProbability.invoke(object : Function3<Double, Long, TimeUnit, Unit> {
                override fun invoke(value: Double, duration: Long, timeUnit: TimeUnit) {
                    weatherStore.saveProbability(value, key, identifier, duration, timeUnit)
                }
            })
        } else {
            hasProbability.invoke(probability.value, probability.expiredAt)
        }
    }

    /**
     * For example, a calibration 12 seconds before now with isLocked false gives true and 30
     * seconds gives false. A locked store or no calibration time also gives false.
     */
    protected open fun isGpsFailed(dataService: DataService, now: Date, log: AgentTraceLogger): Boolean {
        val lastCalibrated = dataService.weatherStore.deadline
        val hasWeather = dataService.weatherStore.isLocked
        // Within 30 seconds after a calibration without GPS the transition is suppressed
        val flag = lastCalibrated != null && !hasWeather && (now - lastCalibrated).toUnixSeconds() < 30

        if (flag) {
            log.logLine("GPS failed & time after calibration = ${(now - lastCalibrated!!).toUnixSeconds()} < 30s => transition probability = 0")
        }

        return flag
    }

    /**
     * Implementations may let errors propagate, because estimate converts them to ErrorResult and
     * still logs and times the outcome.
     */
    protected abstract fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult>

    sealed class CalculationResult(val log: TextBoxLogger) {

        class SuccessResult(val value: Double, log: TextBoxLogger = TextBoxLogger()) : CalculationResult(log)
        class ErrorResult(log: TextBoxLogger) : CalculationResult(log)
    }

    companion object
}
