/*
 * Extension functions on FlightTimes that combine its departure, arrival and duration methods with
 * stage history and per-flight echelon times to derive further moments, plus two numeric
 * conversion helpers. getStageTime is the shared lookup behind every stage-based candidate in the
 * calculator.
 */
package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * With takeOffEchelonTime set, adds that many seconds to actualDeparture; otherwise takes
 * plannedArrival less 7 minutes.
 */
fun FlightTimes.computeActualDeparture(dataService: DataService, logger: Logger): Date? {
    val takeOffEchelonTime = dataService.location?.takeOffEchelonTime
    logger.logLine("takeOffEchelonTime = $takeOffEchelonTime")
    val actualEchelon: Date?
    if (takeOffEchelonTime != null) {
        val actualDeparture = actualDeparture(dataService, logger)
        actualEchelon = actualDeparture?.addTime(takeOffEchelonTime, TimeUnit.SECONDS)
        logger.logLine("actualDeparture = $actualEchelon")
    } else {
        val plannedArrival = plannedArrival(dataService, logger)
        actualEchelon = plannedArrival?.addTime(-7, TimeUnit.MINUTES)
        logger.logLine("plannedEchelon = $actualEchelon")
    }
    return actualEchelon
}

/**
 * Divides by 2200, multiplies by 60 and truncates, so 4400 gives 120; null stays null.
 */
fun FlightTimes.toFlightMinutes(ms: Long?) = ms?.toDouble()?.div(2200)?.times(60)?.toLong()

/**
 * Returns enterAt of the record taskStore holds for stageName, or null when there is none.
 */
fun FlightTimes.getStageTime(stageName: String, dataService: DataService, logger: Logger): Date? {
    val probe = dataService.taskStore.getStageHistoryById(stageName)
    logger.logLine("first_$stageName=$probe")
    return probe?.enterAt
}

/**
 * Adds 4000, divides by 1000, multiplies by 60 and truncates, so 1000 gives 300.
 */
fun FlightTimes.toMinutesWithOffset(min: Long?) = min?.toDouble()?.plus(4000)?.div(1000)?.times(60)?.toLong()

fun FlightTimes.computePlannedDeparture(dataService: DataService, logger: Logger): Date? {
    logger.logLine("plannedBeforeDescend")
    val duration = duration(dataService, logger)
    // A duration over 3300 seconds adds 600 seconds of slack; a null or shorter duration adds
    // nothing.
    val addingInterval = if (duration != null && duration > 3300) {
        600L
    } else 0L
    val flight = dataService.location
    val landingEchelonTime = flight?.landingEchelonTime
    val fromServer: Date?
    val fromEchelon: Date?
    logger.logLine("duration=`$duration` addingInterval=`$addingInterval` landingEchelonTIme=`$landingEchelonTime`")
    if (landingEchelonTime != null) {
        val actualDateDepartureForLandingEchelon = actualDeparture(dataService, logger)
        val plusEchelon =
            actualDateDepartureForLandingEchelon?.addTime(landingEchelonTime, TimeUnit.SECONDS)
        fromServer = plusEchelon

        val plannedArrival = plannedArrival(dataService, logger)
        fromEchelon = plannedArrival?.addTime(addingInterval, TimeUnit.SECONDS)
        val result = max(fromServer, fromEchelon)
        logger.logLine("fromServer=`$fromServer` fromEchelon=`$fromEchelon` result=`$result`")
        return result
    }

    // Without landingEchelonTime, the arrival candidate is pulled back by the slack plus 10% of
    // duration, so a duration of 4000 seconds gives 600 + 400 = 1000.
    val addingForInaccurate = if (duration != null) {
        addingInterval + (duration * 0.1).toLong()
    } else {
        addingInterval
    }

    val flightDuration = duration
    val defaultFlightDurationMinutes = 27L
    // The departure candidate assumes 27 minutes of flight after actualDeparture, and max then
    // chooses between it and the arrival-based candidate.
    val actualDate = actualDeparture(dataService, logger)
    val dateDep = actualDate?.addTime(defaultFlightDurationMinutes, TimeUnit.MINUTES)
    val arrival = actualArrival(dataService, logger)
    val dateArr = arrival?.addTime(-addingForInaccurate, TimeUnit.SECONDS)
    val dateResult = max(dateDep, dateArr)
    logger.logLine("duration=`$flightDuration` dateDep=`$dateDep` dateArr=`$dateArr` result=`$dateResult`")
    return dateResult
}

fun FlightTimes.computeLastDescendPlus20(
    dataService: DataService,
    logger: Logger
): Date? {
    val orNull = estimatedArrival(dataService, logger)
    return orNull?.addTime(20, TimeUnit.MINUTES)
}
