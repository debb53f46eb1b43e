/*
 * Scores a transition by how long ago a chosen event happened. The constructor turns algorithmName
 * into one Algorithm, calculateProbability asks it for a Date through the DataService, and
 * checkWindow compares the whole seconds between that date and now with lowerBound and upperBound
 * to give 1.0 or 0.0. Every named algorithm except the two stage-history ones delegates to the
 * shared stageQuery reporter. The result carries a fresh logger from each run.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import unnamed.TransitionExpression.CalculationResult
import unnamed.TransitionExpression.CalculationResult.SuccessResult
import java.security.InvalidParameterException
import java.util.Date

/**
 * Checks last timestamp by given algorithm
 */
class LastTimeExpression(id: String, title: String, baseProbability: Double, algorithmName: String?, lowerBound: Long?, upperBound: Long?)
    : TimeExpression(id, title, baseProbability, "last", algorithmName, lowerBound, upperBound) {

    /**
     * The choice is made once, at construction. Null and empty both mean the latest stage, and any
     * unlisted name is taken as a stage id. A whitespace-only name such as "  " therefore reaches
     * StageIdAlgorithm and throws InvalidParameterException from this constructor.
     */
    val algorithm = when (algorithmName) {
        "", null -> CurrentStageAlgorithm()
        "ActualArrival" -> ActualArrivalAlgorithm()
        "ActualDeparture" -> ActualDepartureAlgorithm()
        "PlannedArrival" -> PlannedArrivalAlgorithm()
        "PlannedEchelon" -> PlannedEchelonAlgorithm()
        "PlannedDeparture" -> PlannedDepartureAlgorithm()
        "PlannedDescend" -> PlannedDescendAlgorithm()
        "PlannedBeforeEchelon" -> PlannedBeforeEchelonAlgorithm()
        "PlannedBeforeDescend" -> PlannedBeforeDescendAlgorithm()
        "PlannedBeforeLanding" -> PlannedBeforeLandingAlgorithm()
        else -> StageIdAlgorithm(algorithmName)
    }

    override fun toRecord(): ExpressionModel {
        // measureType, the time origin and the bounds go to the columns ModelConverter reads back.
        return ExpressionModel(id = key, type = source, title = code, weight = baseProbability,
                subtitle = measureType, icon = unit, startTime = lowerBound, endTime = upperBound)
    }


    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        // Starting from just(Unit) and building inside flatMap defers the work until subscription,
        // so each subscriber gets its own logger and resolve.
        return Observable.just(Unit)
                .flatMap {
                    val logger = TextBoxLogger()
                    // resolveDate runs in the block given to withRealmComputationValue. Its Date,
                    // possibly null, reaches the map below, and subscribeOn moves the subscription
                    // to the io scheduler.
                    withRealmComputationValue(realmWrapper) { dataService ->
                        algorithm.resolveDate(dataService, logger)
                    }
                            .subscribeOn(Schedulers.io())
                            .map {
                                val probability =
                                        if (it == null) {
                                            // A missing date always scores 0.0, even when both
                                            // bounds are null and any elapsed time would pass.
                                            logger.logLine("LastTimeExpression (${algorithm}) $lowerBound < null < $upperBound = 0")
                                            0.0
                                        } else {
                                            checkWindow(logger, now, it)
                                        }
                                SuccessResult(probability, logger)
                            }
                }
    }

    // 1.0 when the seconds elapsed since the event lie strictly between the bounds
    private fun checkWindow(logger: TextBoxLogger, now: Date, eventDate: Date): Double {
        // These are whole seconds, truncated toward zero: a difference of 90500 ms gives 90, and a
        // future event gives a negative value.
        val deltaSec = (now.time - eventDate.time) / 1000
        // A null bound falls back to the extreme Long, so that side is open. With bounds 60 and
        // 120, deltas 61 to 119 give 1.0, while 60 and 120 give 0.0.
        val lowerEvent = deltaSec > (lowerBound ?: Long.MIN_VALUE)
        val upperEvent = deltaSec < (upperBound ?: Long.MAX_VALUE)
        val occurred = if (lowerEvent && upperEvent) 1.0 else 0.0
        logger.logLine("LastTimeExpression (${algorithm}) $lowerBound < $deltaSec < $upperBound = ${occurred}")
        return occurred
    }

    /**
     * CurrentStageAlgorithm has a null name, so this prints "algorithm: null" for it.
     */
    override fun toString(): String {
        return super.toString() + " algorithm: ${algorithm.name}"
    }


    abstract class Algorithm(val name: String?) {
        /**
         * This is read from the app component when each algorithm is constructed, so that component
         * must exist before any LastTimeExpression is built.
         */
        protected val stageQuery = getDefaultConfig().getAppComponent2().getReporter()

        /**
         * A null return means no date was found, and calculateProbability then scores 0.0 without
         * calling checkWindow.
         */
        abstract fun resolveDate(dataService: DataService, logger: Logger): Date?


        override fun toString(): String {
            return "Algorithm " + name
        }

    }

    /**
     * Returns when the latest stage was entered, or null when there is no stage.
     */
    class CurrentStageAlgorithm : Algorithm(null) {

        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            val lastStage = dataService.taskStore.getLatestStage()
            logger.logLine("current stage = $lastStage")
            return lastStage?.enterAt
        }
    }

    /**
     * Returns when this stage id was entered, or null when getStageHistoryById finds nothing for
     * it.
     */
    class StageIdAlgorithm(private val stageId: String) : Algorithm(stageId) {
        init {
            if (stageId.isBlank())
                throw InvalidParameterException("stageId is blank")
        }

        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            val lastStage = dataService.taskStore.getStageHistoryById(stageId)
            logger.logLine("last stage = $lastStage")
            return lastStage?.enterAt
        }

        override fun toString(): String {
            return super.toString() + " stageId=" + stageId
        }

    }

    /**
     * The classes from here to PlannedDepartureAlgorithm each carry the name the factory matches
     * and logs show. Each one passes straight to one stageQuery method whose name need not match,
     * as with PlannedEchelon calling plannedArrival.
     */
    class ActualArrivalAlgorithm : Algorithm("ActualArrival") {
        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            return stageQuery.actualArrival(dataService, logger)
        }
    }

    class ActualDepartureAlgorithm : Algorithm("ActualDeparture") {
        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            return stageQuery.actualDeparture(dataService, logger)
        }
    }

    class PlannedArrivalAlgorithm : Algorithm("PlannedArrival") {
        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            return stageQuery.scheduledArrival(dataService, logger)
        }
    }

    class PlannedEchelonAlgorithm : Algorithm("PlannedEchelon") {
        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            return stageQuery.plannedArrival(dataService, logger)
        }
    }

    class PlannedDescendAlgorithm : Algorithm("PlannedDescend") {
        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            return stageQuery.estimatedArrival(dataService, logger)
        }
    }

    class PlannedBeforeEchelonAlgorithm : Algorithm("PlannedBeforeEchelon") {
        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            return stageQuery.computeActualDeparture(dataService, logger)
        }
    }

    class PlannedBeforeDescendAlgorithm : Algorithm("PlannedBeforeDescend") {
        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            return stageQuery.computePlannedDeparture(dataService, logger)
        }
    }

    class PlannedBeforeLandingAlgorithm : Algorithm("PlannedBeforeLanding") {
        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            return stageQuery.computeLastDescendPlus20(dataService, logger)
        }
    }

    class PlannedDepartureAlgorithm : Algorithm("PlannedDeparture") {
        override fun resolveDate(dataService: DataService, logger: Logger): Date? {
            return stageQuery.scheduledDeparture(dataService, logger)
        }
    }

    /**
     * This is rebuilt from the current fields on every read, giving the same columns as toRecord.
     */
    override val data: ExpressionModel get() {
        return toRecord()
    }
}
