/*
 * Computes departure and arrival times for dataService.location by walking a fixed priority of
 * sources and returning the first non-null one: stage entry times from taskStore stage history,
 * the user-delayed date in weatherStore, then the flight's own actual and planned dates. Many
 * candidates are pushed later by a deicing margin whose size depends on the departure airport's
 * isLowVisibilityPrecip. The class keeps no state; each call rereads its sources and logs each
 * candidate. Methods feed each other: actualArrival uses displayedDeparture and duration, duration
 * uses scheduledDeparture, and the estimated and planned methods call actualDeparture and
 * actualArrival, so reordering one chain changes several results.
 */
package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit

class FlightDepartureCalculator : FlightTimes {
    /**
     * Tries the takeoff stage entry, then acceleration, then the adjusted taxiing entry, then
     * towage_over plus the deicing margin, then the raw userDelayedFlightDate, then the flight's
     * actualDeparture plus margin; the first non-null candidate wins.
     */
    override fun actualDeparture(dataService: DataService, logger: Logger): Date? {
        val flight = dataService.location
        val possibleDeicing = flight?.airportWeatherDeparture?.isLowVisibilityPrecip
        var actualByTakeoff = getStageTime("takeoff", dataService, logger)
        if (actualByTakeoff == null) {
            actualByTakeoff = getStageTime("acceleration", dataService, logger)
        }
        if (actualByTakeoff == null) {
            val taxiing = getStageTime("taxiing", dataService, logger)
            actualByTakeoff = taxiing?.let {
                val taxiingStage = dataService.taskStore.getStageHistoryById("taxiing")
                var answer: Date? = it
                // A taxiing entry is used only when that stage lasted more than three minutes, and
                // a missing stage or duration counts as 0 and drops the candidate; a 5-minute taxi
                // keeps the entry time and adds 10 minutes, while a 3-minute taxi yields null and
                // falls through.
                if ((taxiingStage?.getDurationMillis() ?: 0L) <= TimeUnit.MINUTES.toMillis(3)) {
                    answer = null
                }
                answer?.addTime(10, TimeUnit.MINUTES)
            }
            logger.logLine("actual departure by taxiing=$actualByTakeoff")
        }
        if (actualByTakeoff == null) {
            actualByTakeoff = getStageTime("towage_over", dataService, logger)?.let {
                it.addDeicingMargin(possibleDeicing, logger)
            }
        }
        if (actualByTakeoff == null) {
            // Unlike the other fallbacks, the user-delayed date is taken without a deicing margin.
            actualByTakeoff = dataService.weatherStore.userDelayedFlightDate
            logger.logLine("userDelayedFlightDate=$actualByTakeoff")
        }
        if (actualByTakeoff == null) {
            val byFlight = flight?.actualDeparture
            logger.logLine("actualDeparture=$byFlight")
            actualByTakeoff = byFlight.addDeicingMargin(possibleDeicing, logger)
        }
        // This is reached only when userDelayedFlightDate is null, so scheduledDeparture returns
        // the flight's plannedDeparture here, and that date gets the wider 20 or 15 minute margin
        // instead of the default 18 or 12.
        return actualByTakeoff ?: scheduledDeparture(dataService, logger).addDeicingMargin(
            possibleDeicing, logger, deicingOffsetMin = 20, normalOffsetMin = 15
        )
    }

    /**
     * A user-delayed date overrides the flight's plannedDeparture, which also changes the fallback
     * length that duration computes.
     */
    override fun scheduledDeparture(dataService: DataService, logger: Logger): Date? {
        val user = dataService.weatherStore.userDelayedFlightDate
        if (user != null) {
            logger.logLine("PlannedDeparture=$user because of userDelayedFlightDate")
            return user
        }
        val plannedDeparture = dataService.location?.plannedDeparture
        logger.logLine("PlannedDeparture=$plannedDeparture")
        return plannedDeparture
    }

    /**
     * Prefers the landing stage entry, then displayedDeparture plus duration seconds, then the
     * flight's actualArrival and finally plannedArrival; the second step yields null when either
     * displayedDeparture or duration is null.
     */
    override fun actualArrival(dataService: DataService, logger: Logger): Date? {
        val flight = dataService.location
        var answer = getStageTime("landing", dataService, logger)
        if (answer == null) {
            val duration = duration(dataService, logger)
            logger.logLine("duration=$duration")
            val departurePlusDuration = duration?.let {
                val departureDate = displayedDeparture(dataService, logger)
                departureDate?.addTime(it, TimeUnit.SECONDS)
            }
            answer = departurePlusDuration
        }
        if (answer == null) {
            val byFlight = flight?.actualArrival
            logger.logLine("actualArrival=$byFlight")
            answer = byFlight
        }
        if (answer == null) {
            val byPlan = flight?.plannedArrival
            logger.logLine("plannedArrival=$byPlan")
            answer = byPlan
        }
        return answer
    }

    override fun scheduledArrival(dataService: DataService, logger: Logger): Date? {
        val plannedArrival = dataService.location?.plannedArrival
        logger.logLine("plannedArrival=$plannedArrival")
        return plannedArrival
    }

    /**
     * Uses the same source order as actualDeparture but pads differently: taxiing gets the deicing
     * margin instead of the duration check and 10 minutes, the user-delayed date is padded, and
     * the flight's actualDeparture and plannedDeparture are returned unpadded, so no
     * scheduled-plus-margin fallback exists here.
     */
    override fun displayedDeparture(dataService: DataService, logger: Logger): Date? {
        val flight = dataService.location
        val possibleDeicing = flight?.airportWeatherDeparture?.isLowVisibilityPrecip
        var actualByTakeoff = getStageTime("takeoff", dataService, logger)
        if (actualByTakeoff == null) {
            actualByTakeoff = getStageTime("acceleration", dataService, logger)
        }
        if (actualByTakeoff == null) {
            val taxiing = getStageTime("taxiing", dataService, logger)
            actualByTakeoff = taxiing?.addDeicingMargin(possibleDeicing, logger)
        }
        if (actualByTakeoff == null) {
            actualByTakeoff = getStageTime("towage_over", dataService, logger)?.let {
                it.addDeicingMargin(possibleDeicing, logger)
            }
        }
        if (actualByTakeoff == null) {
            val date = dataService.weatherStore.userDelayedFlightDate
            logger.logLine("userDelayedFlightDate=$date")
            actualByTakeoff = date.addDeicingMargin(possibleDeicing, logger)

        }
        if (actualByTakeoff == null) {
            val byFlight = flight?.actualDeparture
            logger.logLine("actualDeparture=$byFlight")
            actualByTakeoff = byFlight
        }
        if (actualByTakeoff == null) {
            val byPlan = flight?.plannedDeparture
            logger.logLine("plannedDeparture=$byPlan")
            actualByTakeoff = byPlan
        }
        return actualByTakeoff
    }

    /**
     * Each candidate departure point is pushed forward by duration seconds; takeoff and
     * acceleration results stay unpadded, while later sources also get the deicing margin. When
     * duration is null, the start-plus-duration steps yield null, leaving the user-delayed path
     * with its own span or the flight's actualArrival or plannedArrival plus margin.
     */
    override fun displayedArrival(dataService: DataService, logger: Logger): Date? {
        val f = dataService.location
        val possibleDeicing = f?.airportWeatherDeparture?.isLowVisibilityPrecip
        val takeOff = getStageTime("takeoff", dataService, logger)
        var byTakeoff = takeOff?.addSeconds(duration(dataService, logger), logger)
        if (takeOff == null || byTakeoff == null) {
            val accelerationTime = getStageTime("acceleration", dataService, logger)
            byTakeoff = accelerationTime?.addSeconds(duration(dataService, logger), logger)
        }
        if (byTakeoff == null) {
            byTakeoff = payload@{
                getStageTime("taxiing", dataService, logger)
                        ?.addSeconds(duration(dataService, logger), logger)
                        ?.addDeicingMargin(possibleDeicing, logger)
            }()
        }

        if (byTakeoff == null) {
            val date = dataService.weatherStore.userDelayedFlightDate
            // With a user-delayed date, adds duration when it is known, otherwise the span from
            // the flight's actualDeparture to actualArrival; that span is null when either date is
            // missing, and the margin is then applied to whatever results.
            byTakeoff = if (date != null) {
                logger.logLine("userDelayedFlightDate=$date")
                duration(
                    dataService = dataService,
                    logger = logger
                )?.let { date.addSeconds(duration = it, logger = logger) }
                    ?: f?.let {
                        val departure = it.actualDeparture
                        val arrival = it.actualArrival
                        if (departure == null || arrival == null) {
                            null
                        } else {
                            date.addTime((arrival - departure).toUnixSeconds())
                        }
                    }
            } else null
            byTakeoff = byTakeoff?.addDeicingMargin(possibleDeicing, logger)
        }


        if (byTakeoff == null) {
            byTakeoff = payload@{
                val actual = dataService.location?.actualDeparture
                val withoutAdding =
                    actual?.addSeconds(duration(dataService, logger), logger)
                val plusMargin = withoutAdding?.addDeicingMargin(possibleDeicing, logger)
                plusMargin
            }()
        }
        if (byTakeoff == null) {
            byTakeoff = payload@{
                val planned = dataService.location?.plannedDeparture
                val withoutAdding =
                    planned?.addSeconds(duration(dataService, logger), logger)
                val plusMargin = withoutAdding?.addDeicingMargin(possibleDeicing, logger)
                plusMargin
            }()
        }
        if (byTakeoff == null) {
            byTakeoff = payload@{
                val actual = dataService.location?.actualArrival
                actual?.addDeicingMargin(possibleDeicing, logger)
            }()
        }
        return byTakeoff ?: payload@{
            val planned = dataService.location?.plannedArrival
            planned?.addDeicingMargin(possibleDeicing, logger)
        }()
    }

    /**
     * Uses the flight's stored duration when present; otherwise takes the gap between
     * scheduledDeparture and plannedArrival, subtracts 600 seconds, multiplies by 0.95 and
     * truncates, so a differenceIn of 3600 gives (3600 - 600) * 0.95 = 2850. Returns null when
     * scheduledDeparture or plannedArrival is missing.
     */
    override fun duration(dataService: DataService, logger: Logger): Long? {
        val flight = dataService.location
        val obtained = flight?.duration
        if (obtained != null) {
            return obtained
        }
        val plannedDeparture = scheduledDeparture(dataService, logger) ?: return null
        return flight?.plannedArrival?.let {
            (it.differenceIn(plannedDeparture, TimeUnit.SECONDS) -
                    TimeUnit.SECONDS.convert(10, TimeUnit.MINUTES)) * 0.95
        }?.toLong()
    }

    /**
     * Logs the duration on every call and yields null when it is null, so callers chaining with ?.
     * drop the whole candidate.
     */
    private fun Date.addSeconds(duration: Long?, logger: Logger): Date? {
        logger.logLine("duration=$duration")
        return duration?.let {
            addTime(it, TimeUnit.SECONDS)
        }
    }

    /**
     * Works on a nullable receiver: a null date returns null after still logging. Only
     * possibleDeicing == true selects the deicing offset, so null or false picks the normal one;
     * with the defaults a 10:00 date becomes 10:18 or 10:12.
     */
    private fun Date?.addDeicingMargin(
        possibleDeicing: Boolean?,
        logger: Logger,
        deicingOffsetMin: Long = 18,
        normalOffsetMin: Long = 12
    ): Date? {
        logger.logLine("possibleDeicing=$possibleDeicing")
        return payload@{
            val addingInterval = if (possibleDeicing == true) deicingOffsetMin 
            else normalOffsetMin
            this?.addTime(addingInterval, TimeUnit.MINUTES)
        }()
    }

    /**
     * Measures from actualDeparture to toDate and keeps only a strictly positive difference; a
     * zero or negative gap, or no departure, gives null.
     */
    override fun secondsAfterDeparture(
        toDate: Date,
        dataService: DataService,
        logger: Logger
    ): Long? {
        return actualDeparture(dataService, logger)?.let {
            val millis = toDate.minus(it).toUnixSeconds()
            if (millis > 0L) {
                return@let millis
            } else {
                return@let null
            }
        }
    }

    /**
     * Mirrors secondsAfterDeparture against actualArrival: only a strictly positive gap from
     * fromDate to arrival is returned.
     */
    override fun secondsBeforeLanding(
        fromDate: Date,
        dataService: DataService,
        logger: Logger
    ): Long? {
        return actualArrival(dataService, logger)?.let {
            val millis = it.minus(fromDate).toUnixSeconds()
            if (millis > 0L) {
                millis
            } else {
                return@let null
            }
        }
    }

    /**
     * Adds plannedDescendTime to actualDeparture when both exist; otherwise shifts actualArrival
     * by addTime(-2100), returning null if no arrival can be derived either.
     */
    override fun estimatedDeparture(dataService: DataService, logger: Logger): Date? {
        val flight = dataService.location
        val plannedDescendTime = flight?.plannedDescendTime
        val actualDepartureTime = actualDeparture(dataService, logger)
        if (plannedDescendTime != null && actualDepartureTime != null) {
            return actualDepartureTime + plannedDescendTime
        }

        val actualArrivalTime = actualArrival(dataService, logger) ?: return null
        return actualArrivalTime.addTime(-2100)
    }

    /**
     * The Descend stage entry is used only when actualArrival exists and differenceIn between the
     * two exceeds 1200; in every other case the result is estimatedDeparture.
     */
    override fun estimatedArrival(dataService: DataService, logger: Logger): Date? {
        val expectedByTrace = getStageTime("Descend", dataService, logger)
        if (expectedByTrace != null) {
            val actualArrival = actualArrival(dataService, logger)
            logger.logLine("Actual arrival date=$actualArrival")
            if (actualArrival != null) {
                if (actualArrival.differenceIn(expectedByTrace) > 1200) {
                    return expectedByTrace
                }

            }
        }
        return estimatedDeparture(dataService, logger)
    }

    /**
     * A Descend stage entry wins outright. Otherwise returns the later of estimatedArrival and
     * actualDeparture plus plannedDescendTime, falling back to estimatedArrival when either addend
     * is missing; the result is null only when estimatedArrival is null.
     */
    override fun plannedDeparture(dataService: DataService, logger: Logger): Date? {
        val descend = getStageTime("Descend", dataService, logger)
        if (descend != null) return descend
        val estimatedArrivalTime = estimatedArrival(dataService, logger) ?: return null
        val plannedDescendTime = dataService
            .location?.plannedDescendTime ?: return estimatedArrivalTime
        val actualDepartureTime = actualDeparture(dataService, logger) ?: return estimatedArrivalTime
        val plannedDepartureTime = actualDepartureTime + plannedDescendTime
        return if (plannedDepartureTime.after(estimatedArrivalTime)) {
            plannedDepartureTime
        } else {
            estimatedArrivalTime
        }
    }

    /**
     * Prefers the echelon stage entry; otherwise it needs actualDeparture and adds
     * takeOffEchelonTime seconds scaled by 1.2 (600 becomes 720), or 20 minutes when that time is
     * absent.
     */
    override fun plannedArrival(dataService: DataService, logger: Logger): Date? {
        val actualByEchelon = getStageTime("echelon", dataService, logger)
        if (actualByEchelon != null)
            return actualByEchelon
        val actualDepartureTime = actualDeparture(dataService, logger)
        val flight = dataService.location
        val takeOffEchelonTime = flight?.takeOffEchelonTime
        logger.logLine(
            "takeOffEchelonTime=$takeOffEchelonTime actualDeparture=$actualDepartureTime"
        )
        if (actualDepartureTime == null)
            return null
        if (takeOffEchelonTime != null) {
            return actualDepartureTime.addTime(
                (takeOffEchelonTime * 1.2).toLong(),
                TimeUnit.SECONDS
            )
        }
        val result = actualDepartureTime.addTime(20, TimeUnit.MINUTES)
        logger.logLine("result=$result")
        return result
    }
}
