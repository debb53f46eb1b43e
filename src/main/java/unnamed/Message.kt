/*
 * Decides whether a message rule applies, based on how long ago a flight event happened. evaluate
 * resolves the Anchor to a Date through the DataService and the shared calculator. It then turns
 * now minus that date into seconds, checks the result against the min/max window, logs the
 * decision and emits a CalculationResult. Each Anchor subclass takes its date from recorded stage
 * history, from departure or arrival estimates, or from location offsets. The companion maps
 * message codes to an Involvement level, trying exact codes first and then prefixes.
 */
package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Observable

/**
 * min and max bound the seconds elapsed since the anchor date, and both bounds are inclusive; a
 * null bound leaves that side open.
 */
data class Message(val code: String,
                   val anchor: Anchor?,
                   val min: Int?,
                   val max: Int?,
                   val target: String?,
                   val type: MessageType,
                   val involvement: Involvement,
                   val localizations: List<Localization>,
                   val priority: Int
) {
    companion object {
        private val exactCodes = mapOf(
            "turb_climb_cl" to Involvement.FOR_ALL,
            "turb_climb" to Involvement.FOR_ALL,
            "turb_climb_high" to Involvement.FOR_ALL,
            "turb_descend_high" to Involvement.FOR_ALL,
            "turb_descend" to Involvement.FOR_ALL,
            "turb_descend_cl" to Involvement.FOR_ALL,
            "roll_auditor" to Involvement.FOR_ALL
        )

        private val prefixCodes = mapOf(
            "turb_mes_" to Involvement.FOR_ALL,
            "turbulence_forecast_" to Involvement.FOR_ALL,
            "turb_zone_" to Involvement.FOR_ALL,
            "sight_" to Involvement.FOR_ALL
        )

        /**
         * Exact codes win over prefixes, and prefixes are tried in the map's insertion order with
         * the first match returned. For example, turb_zone_3 misses exactCodes and matches
         * turb_zone_, giving FOR_ALL, while turb_climb_x matches neither map and yields null.
         */
        fun findInvolvement(messageCode: String): Involvement? {
            return exactCodes[messageCode]
                ?:
                prefixCodes
                    .filter { messageCode.startsWith(it.key) }
                    .map { it.value }
                    .firstOrNull()
        }
    }

    /**
     * Each anchor resolves one point in time; resolveDate returns null when the stage, location
     * field or calculator estimate it needs is missing.
     */
    sealed class Anchor {

        class StartAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                // Uses whichever stage getLatestStage returns, so the date follows the task's
                // current stage rather than one fixed stage.
                return dataService.taskStore.getLatestStage()?.enterAt
            }

            override fun toString(): String {
                return "START"
            }
        }
        class DepartureAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                return calculator.displayedDeparture(dataService, logger)
            }

            override fun toString(): String {
                return "DEPARTURE"
            }
        }
        /**
         * This and the other stage-based anchors look up a fixed stage id in the task store's
         * history and return its enterAt, or null when that stage was never recorded.
         */
        class CalibrationAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                return dataService.taskStore.getStageHistoryById("calibration")?.enterAt
            }

            override fun toString(): String {
                return "CALIBRATION"
            }
        }
        class TowageAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                return dataService.taskStore.getStageHistoryById("towage")?.enterAt
            }

            override fun toString(): String {
                return "TOWAGE"
            }
        }
        class TowageOverAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                return dataService.taskStore.getStageHistoryById("towage_over")?.enterAt
            }

            override fun toString(): String {
                return "TOWAGE_OVER"
            }
        }
        class TaxiingAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                return dataService.taskStore.getStageHistoryById("taxiing")?.enterAt
            }

            override fun toString(): String {
                return "TAXING"
            }
        }
        class AccelerationAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                return dataService.taskStore.getStageHistoryById("acceleration")?.enterAt
            }

            override fun toString(): String {
                return "ACCELERATION"
            }
        }
        class TakeoffAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                return dataService.taskStore.getStageHistoryById("takeoff")?.enterAt
            }

            override fun toString(): String {
                return "TAKEOFF"
            }
        }
        class EchelonAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                // Without a recorded stage, estimate the time from the departure
                return dataService.taskStore.getStageHistoryById("echelon")?.enterAt
                    ?: dataService.location?.let {
                        val depTime = calculator.actualDeparture(dataService, logger)
                        // Without takeOffEchelonTime the fallback adds 20L * 60 * 1000 ms, which
                        // is 20 minutes, so a departure at 10:00 gives 10:20. A null location or a
                        // null actual departure gives null.
                        if (depTime == null) null else Date(depTime.toEpochMillis() + (it.takeOffEchelonTime?.times(20L * 60) ?: 20L * 60 * 1000))
                    }
            }

            override fun toString(): String {
                return "ECHELON"
            }
        }
        class DescendAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                val stageTime = dataService.taskStore.getStageHistoryById("descend")?.enterAt

                if (stageTime != null) {
                    // When a descend stage exists but no arrival can be computed, the method
                    // returns null at once and never reaches the planned-time or 35-minute
                    // fallbacks.
                    val arrival = calculator.actualArrival(dataService, logger) ?: return null
                    // The recorded stage is used only when it differs from the arrival by more than 20 minutes
                    if (arrival.differenceIn(stageTime, TimeUnit.SECONDS) > (20 * 60)) {
                        return stageTime
                    }
                }

                // Reached when no descend stage was recorded or when the recorded stage fell
                // within 20 minutes of arrival.
                val plannedDescendTime = dataService.location?.plannedDescendTime
                if (plannedDescendTime != null) {
                    return calculator.actualDeparture(dataService, logger)?.plus(plannedDescendTime)
                }

                // Last fallback is 35 minutes before the actual arrival, so an arrival at 12:00
                // gives 11:25.
                return calculator.actualArrival(dataService, logger)?.let { Date(it.toEpochMillis() - 35 * 60 * 1000) }
            }

            override fun toString(): String {
                return "DESCEND"
            }
        }
        class ArrivalAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                return calculator.actualArrival(dataService, logger)
            }

            override fun toString(): String {
                return "ARRIVAL"
            }
        }
        class SunriseAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                // The location's sunrise is added to the departure date as a seconds offset; a
                // missing departure or sunrise gives null. This call uses the actualDeparture
                // overload that takes no logger.
                return calculator.actualDeparture(dataService)?.let { depTime ->
                    val sunrise = dataService.location?.sunrise

                    if (sunrise != null) {
                        depTime.addTime(sunrise, TimeUnit.SECONDS)
                    } else {
                        null
                    }
                }
            }

            override fun toString(): String {
                return "SUNRISE"
            }
        }
        class SunsetAnchor : Anchor() {
            override fun resolveDate(dataService: DataService, logger: Logger): Date? {
                // Same as SunriseAnchor, but it adds the location's sunset offset.
                return calculator.actualDeparture(dataService)?.let { depTime ->
                    val sunset = dataService.location?.sunset

                    if (sunset != null) {
                        depTime.addTime(sunset, TimeUnit.SECONDS)
                    } else {
                        null
                    }
                }
            }

            override fun toString(): String {
                return "SUNSET"
            }
        }

        /**
         * Obtained from the default config when each anchor instance is constructed; the
         * subclasses call displayedDeparture, actualDeparture and actualArrival on it.
         */
        protected val calculator = getDefaultConfig().getAppComponent2().getReporter()

        abstract fun resolveDate(dataService: DataService, logger: Logger): Date?
    }

    enum class Involvement(val value: Int) {
        FOR_ANXIOUS(1),
        FOR_ANXIOUS_AND_INQUISITIVE(2),
        FOR_ALL(3);

        companion object {
            val default: Involvement
                get() = FOR_ANXIOUS_AND_INQUISITIVE

            /**
             * Unknown values fall back to default, so fromValue(7) returns
             * FOR_ANXIOUS_AND_INQUISITIVE.
             */
            fun fromValue(value: Int) = Involvement.values().find { it.value == value } ?: default
        }
    }

    enum class MessageType {
        CUSTOM,
        STAGE,
        FACT,
        COMMON,
        USER,
        ARRIVAL,
        DEPARTURE
    }

    /**
     * The DataService exists only inside withRealmComputation, so anchor resolution runs inside
     * the mapped step. Example: with an anchor date of 10:00 and now at 10:05 the interval is 300;
     * min 60 and max 600 give true, while max 200 gives false.
     */
    fun evaluate(realmWrapper: RealmWrapper, now: Date, logger: Logger): Observable<CalculationResult> {
        return withRealmComputation(realmWrapper) {
            dataService ->
                Observable.just(Unit)
                    .map {
                        val message = StringBuilder()

                        message.append("code=$code anchor=$anchor ")

                        // Without an anchor the message always matches
                        val success = anchor
                            ?.let { currentAnchor ->
                                val baseDate = currentAnchor.resolveDate(dataService, logger)

                                message.append("date=$baseDate now=$now ")

                                // An anchor that cannot resolve a date counts as a failed match,
                                // unlike a missing anchor.
                                baseDate
                                    ?.let { date ->
                                        now
                                            .minus(date)
                                            .toEpochMillis()
                                            .millisToSeconds()
                                            .let { interval ->
                                                message.append("${min.toString()}<=$interval<=$max ")

                                                val matchMin = min == null || min <= interval
                                                val matchMax = max == null || interval <= max

                                                matchMin && matchMax
                                            }
                                    }
                                    ?: false
                            }
                            ?: true

                        message.append("success=$success")

                        // The single log line records the code, anchor, resolved date, window and
                        // result in that order.
                        logger.logLine(message.toString())

                        CalculationResult(success, code)
                    }
                    .onErrorReturn {
                        CalculationResult(false, code)
                    }
        }
    }

    /**
     * Pairs the match outcome with the code of the message that produced it.
     */
    data class CalculationResult(val success: Boolean, val code: String)
}
