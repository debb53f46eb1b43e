/*
 * Estimates an on-runway probability by adding small signed scores drawn from recent pitch, roll,
 * heading, Y-gravity, turbulence and speed samples, plus how well the current heading matches the
 * departure airport's forecast runway headings. calculateProbability first checks the time since
 * the "taxiing" stage, then calls each private scorer in turn. Each scorer reads its own window
 * from dataService.stageStore, writes its reasoning to the shared TextBoxLogger and returns a
 * partial score. The logger goes back inside the SuccessResult together with the sum, which is not
 * clamped, so the total can drop below zero.
 */
package unnamed

import rx.Observable
import java.util.Date
import kotlin.math.abs

/**
 * The constructor passes dependsOn to the base class as baseProbability and fixes the type string
 * to "OnRunwayExpression".
 */
@Suppress("MagicNumber")
class OnRunwayExpression(
        id: String,
        title: String,
        dependsOn: Double
) : TransitionExpression(id, type = "OnRunwayExpression", title = title, baseProbability = dependsOn) {

    /**
     * The result is always a SuccessResult, either 0.0 when the taxiing window check fails or the
     * plain sum of nine scorer outputs; the nine calls are independent and share only the logger,
     * so their order changes just the log order.
     */
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> =
            withRealmComputationValue(realmWrapper) { dataService ->
                val logger = TextBoxLogger()

                // Stays 0.0 unless the gate below passes, so a failed gate yields exactly zero
                // with only the gate message logged.
                var probability = 0.0
                var isValid = true

                // The 150-second window check runs only when a "taxiing" stage history exists;
                // without one isValid stays true and all scorers run.
                if (dataService.taskStore.getStageHistoryById("taxiing") != null) {
                    val periodSeconds = 150L
                    isValid = dataService.taskStore.inTimeIntervalAfterHappen("taxiing", periodSeconds)
                    if (!isValid) {
                        logger.logLine("${periodSeconds}s after taxiing are NOT detected => probability became 0")
                    }
                }

                if (isValid) {
                    val flight: Flight? = dataService.location

                    val pitchScore = pitch(dataService, logger)
                    val yScore = yForce(dataService, logger)
                    val rollScore = roll(dataService, logger)
                    val headingScore = heading(dataService, logger)
                    // Both runway scorers take the same nullable flight; if it is null, their
                    // safe-call chains give null and they only log.
                    val prognosedRunwayScore = prognosedRunway(dataService, logger, flight)
                    val possibleRunwayScore = possibleRunway(dataService, logger, flight)
                    val gForceScore = gForce(dataService, logger)
                    val speedScore = speed(dataService, logger)
                    val timerScore = timer(dataService, logger)

                    // With at most one forecast runway match, the positive maximum is
                    // 0.1+0.05+0.1+0.2+0.25+0.25+0.1+0.05 = 1.1; each extra matching possible
                    // runway adds another 0.25, and each far-off one subtracts 0.3.
                    probability = pitchScore + yScore + rollScore + headingScore +
                            prognosedRunwayScore + possibleRunwayScore +
                            gForceScore + speedScore + timerScore

                    logger.logLine("pitch=$pitchScore, " +
                            "timer=$timerScore, gForce=$gForceScore, " +
                            "yForce=$yScore, " +
                            "rolls=$rollScore, " +
                            "heading=$headingScore, " +
                            "speed=$speedScore, " +
                            "runway=$prognosedRunwayScore, " +
                            "possibleRunway=$possibleRunwayScore, " +
                            " TOTAL=$probability"
                    )
                }
                // The logger is returned whether or not the scorers ran, so callers always get the
                // explanation text.
                CalculationResult.SuccessResult(
                        value = probability,
                        log = logger
                )
            }

    /**
     * This also runs when no "taxiing" task exists, so the result then depends on what
     * inTimeIntervalAfterHappen returns for a missing task (true).
     */
    private fun timer(dataService: DataService, logger: Logger): Double {
        // Uses a 240-second window, longer than the 150-second gate in calculateProbability.
        val thresholdSeconds = 240L // 4 minutes
        val isAfterTaxiing = dataService.taskStore.inTimeIntervalAfterHappen("taxiing", thresholdSeconds)
        return if (isAfterTaxiing) {
            logger.logLine("4 minutes after taxiing over detected => add '0.05'")
            0.05
        } else {
            0.0
        }
    }

    @Suppress("MagicNumber", "SpellCheckingInspection")
    private fun speed(
            dataService: DataService,
            logger: Logger
    ): Double {
        // Five samples are checked against two separate bands; a value can count toward at most
        // one of them, and a value above 7.0 and below 15.0, or a negative one, counts toward
        // neither.
        val numberSpeedItems = 5

        var probability = 0.0

        val someSpeeds = dataService.stageStore.getRecentSpeeds(numberSpeedItems)

        // If the second lambda runs, probability keeps its initial 0.0.
        someSpeeds.choose({
            var numbersWorth = 0
            var zeroWorth = 0
            it.forEach { v ->
                val speed: Double = v.toDouble()

                if (speed >= 15.0) {
                    numbersWorth++
                }

                if (speed in 0.0..7.0) {
                    zeroWorth++
                }
            }

            // Both penalties can apply together; for speeds 20, 18, 3, 5, 10 both counters reach 2
            // and the result is -1.0.
            if (numbersWorth >= 2) {
                probability -= 0.5
                logger.logLine("$numbersWorth speed values >= 15.0 => force decreased by value -0.5")
            }
            if (zeroWorth >= 2) {
                probability -= 0.5
                logger.logLine("$zeroWorth speed values in [0.0:7.0] => force increased by value 0.1")
            }
        }, {
            logger.logLine("no speed data")
        })
        return probability
    }

    @Suppress("MagicNumber")
    private fun pitch(
            dataService: DataService,
            logger: Logger
    ): Double {
        // Six samples give five consecutive differences, of which at least four must be within
        // ±0.015 to count as steady pitch.
        val numberPitches = 6 // 5 deltas

        var pitchScore = 0.0

        val pitches = dataService.stageStore.getRecentPitches(numberPitches)

        pitches.choose({
            logger.logLine("pitches data: $it")

            val deltas = ArrayList<Float>()

            // Each delta is the earlier element minus the next; for pitches 2.00, 2.01, 2.00,
            // 2.005, 2.05, 2.05 the deltas are -0.01, 0.01, -0.005, -0.045, 0, so four fall within
            // range and 0.1 is added.
            for (i in 0..(it.size - 2)) {
                val delta = it[i] - it[i + 1]
                deltas.add(delta)
            }

            var numberWithinInterval = 0

            deltas.forEach { delta ->
                if ((delta >= -0.015) && (delta <= 0.015)) {
                    numberWithinInterval++
                }
            }
            logger.logLine("$numberWithinInterval deltas in [-0.015:0.015] (need 4)")

            if (numberWithinInterval >= 4) {
                val pitchForce = 0.1
                pitchScore += pitchForce
                logger.logLine("pitch is detected (added '0.10')")
            } else {
                logger.logLine("pitch is not detected")
            }
        }, {
            logger.logLine("no pitches data $it")
        })
        return pitchScore
    }

    @Suppress("MagicNumber", "SpellCheckingInspection")
    private fun yForce(
            dataService: DataService,
            logger: Logger
    ): Double {
        // Ten samples are requested; the average uses all of them, while only the last five are
        // compared with it.
        val forceSamples = 10
        val needItemsWithinInterval = 3

        var probability = 0.0

        val someYForce = dataService.stageStore.getRecentGravityY(forceSamples)

        someYForce.choose({
            logger.logLine("Y-force data: $it")

            val yAverage = it.average()
            logger.logLine("Y-force average: $yAverage")

            var numberWithinInterval = 0

            val deltas = mutableListOf<Double>()

            // The fixed indices 5 to 9 require the list to hold at least ten values; for example,
            // if three of these five lie within 0.001 of the ten-sample mean, 0.05 is added.
            for (i in 5..9) {
                val delta = it[i] - yAverage
                deltas.add(delta)

                if ((delta >= -0.001) && (delta <= 0.001)) {
                    numberWithinInterval++
                }
            }

            logger.logLine("Y-force data: $deltas")
            logger.logLine("$numberWithinInterval y-force values in interval [-0.001 : 0.001] (need $needItemsWithinInterval)")

            if (numberWithinInterval >= needItemsWithinInterval) {
                val yAddForce = 0.05
                probability += yAddForce
                logger.logLine("Y-force is detected with force '$yAddForce'")
            } else {
                logger.logLine("Y-force is NOT detected")
            }
        }, { logger.logLine("no y-force data") })
        return probability
    }

    @Suppress("MagicNumber")
    private fun roll(
            dataService: DataService,
            logger: Logger
    ): Double {
        // Like pitch, six samples give five differences, but here absolute differences up to 0.1
        // count and four are needed; the variable name pitchScore holds the roll score.
        val numberRolls = 6 // 5 deltas

        var pitchScore = 0.0

        val rolls = dataService.stageStore.getRecentRolls(numberRolls)

        rolls.choose({
            logger.logLine("Rolls data: $it")

            // The result is a count, not a list: each absolute step between neighbours that is at
            // most 0.1 adds one.
            val deltas = (0..(it.size - 2))
                    .map { i -> abs(it[i] - it[i + 1]) }
                    .filter { delta -> (delta <= 0.1) }
                    .size

            logger.logLine("$deltas abs deltas in <= 0.1 (need 4)")

            if (deltas >= 4) {
                val addForce = 0.1
                pitchScore += addForce
                logger.logLine("Roll is detected (added '0.10')")
            } else {
                logger.logLine("Roll is NOT detected")
            }

        }, { logger.logLine("No rolls data $it") })
        return pitchScore
    }

    @Suppress("MagicNumber")
    private fun heading(
            dataService: DataService,
            logger: Logger
    ): Double {
        // Two independent checks can each add 0.1, so this scorer returns 0.0, 0.1 or 0.2.
        val numberHeadings = 6 // 5 deltas

        var headingScore = 0.0

        val headings = dataService.stageStore.getTopHeadings(numberHeadings)

        headings.choose({
            logger.logLine("headings data: $it")

            val deltas = ArrayList<Float>()

            for (i in 0..(it.size - 2)) {
                // headingDelta is applied to each neighbouring pair, so the ±0.1 filter below
                // judges whatever difference that helper returns.
                val delta = headingDelta(it[i], it[i + 1])
                deltas.add(delta)
            }

            val itemsWithinInterval = deltas.filter {
                (it >= -0.1) && (it <= 0.1)
            }.size

            // The overall drift from the first to the last sample must be within 1.0 for the first
            // 0.1.
            val lastAndFirstDelta = abs(headingDelta(it.first(), it.last()))

            if (lastAndFirstDelta <= 1.0) {
                val addForce = 0.1
                headingScore += addForce
                logger.logLine("heading abs delta between first and last values $lastAndFirstDelta <= 1.0 ADDING $addForce")
            }

            // numberHeadings - 1 is 5, so with six samples every one of the five deltas must lie
            // within ±0.1.
            if (itemsWithinInterval >= numberHeadings - 1) {
                val addForce = 0.1
                headingScore += addForce
                logger.logLine("$itemsWithinInterval heading delta values in [-0.1 : 0.1] ADDING $addForce")
            }
        }, { logger.logLine("no headings data $it") })

        return headingScore
    }

    @Suppress("MagicNumber")
    private fun gForce(
            dataService: DataService,
            logger: Logger
    ): Double {
        // At least five of six turbulence values must be at most 1.01; there is no lower bound, so
        // small or negative values also count.
        val numberItems = 6
        val needItemsWithinRange = 5

        var probability = 0.0

        val someGForces = dataService.stageStore.getRecentTurbulence(numberItems)

        someGForces.choose({
            logger.logLine("G-Forces data: $it")

            var inRange = 0

            (0..(it.size - 1)).forEach { i ->
                if (it[i] <= 1.01) {
                    inRange++
                }
            }

            logger.logLine("$inRange G-Force values <= 1.01 (need ${needItemsWithinRange})")

            if (inRange >= needItemsWithinRange) {
                val addForce = 0.1
                probability = probability + addForce
                logger.logLine("G-Force is DETECTED add force:$addForce")
            }
        }, { logger.logLine("No G-Force data") })
        return probability
    }

    @Suppress("MagicNumber")
    private fun prognosedRunway(
            dataService: DataService,
            logger: Logger,
            flight: Flight?
    ): Double {
        var probability = 0.0

        // Five headings are read here, one fewer than the heading scorer uses; their mean stands
        // for the current track.
        val headings = dataService.stageStore.getTopHeadings(5)

        headings.choose({
            logger.logLine("headings data: $it")

            // Only the first firm forecast of the departure airport weather is used; a missing
            // flight, weather or forecast leaves 0.0.
            val forecast = flight?.airportWeatherDeparture?.firstFirmForecast

            if (forecast == null) {
                logger.logLine("no prognosed runway data")
            } else {
                val prognosedHeading: Float? = forecast.heading

                if (prognosedHeading != null) {
                    logger.logLine("prognosed runway heading: $prognosedHeading")

                    val avgHeading = it.average().toFloat()
                    logger.logLine("avg heading: $avgHeading")

                    val deltaHeading = headingDelta(avgHeading, prognosedHeading)
                    logger.logLine("delta heading: $deltaHeading")

                    val headingDeltaThreshold = 7.0

                    // There are three outcomes. If the mean is within ±7 of the forecast heading
                    // and the last sample is within 7 as well, 0.25 is added. If the mean is 40 or
                    // more away, 0.3 is subtracted. Anything in between, or a failed last-sample
                    // check, adds nothing. For example, mean deltas of 3 and 20 give +0.25 (if the
                    // last sample agrees) and 0.0.
                    if ((deltaHeading >= -headingDeltaThreshold) && (deltaHeading <= headingDeltaThreshold)) {
                        // Checking the newest heading as well means a mean that agrees while the
                        // aircraft is still turning does not score.
                        val dangerousDelta = abs(headingDelta(it.last(), prognosedHeading))
                        if (dangerousDelta <= headingDeltaThreshold) {
                            probability += 0.25
                            logger.logLine("delta heading is in [-$headingDeltaThreshold : $headingDeltaThreshold] degress addForce:${0.25}")
                        } else {
                            logger.logLine("last delta failed")
                        }
                    } else {
                        val MAX = 40.0
                        if (abs(deltaHeading) >= MAX) {
                            val force = -0.3
                            probability += force
                            logger.logLine("abs delta heading is >= $MAX degrees add force: $force")
                        }
                    }
                } else {
                    logger.logLine("no prognosed runway heading")
                }
            }
        }, {
            logger.logLine("no headings data")
        })

        return probability
    }


    @Suppress("MagicNumber")
    private fun possibleRunway(
            dataService: DataService,
            logger: Logger,
            flight: Flight?
    ): Double {
        var probability = 0.0

        val headings = dataService.stageStore.getTopHeadings(5)

        headings.choose({
            logger.logLine("headings data: $it")

            // Every possible forecast is scored independently with the same ±7 and 40-degree rules
            // as prognosedRunway, and the results accumulate. Two matching outlooks give 0.5, and
            // one matching outlook plus one 50 degrees off gives -0.05.
            val possibleHeadings = flight?.airportWeatherDeparture?.possibleForecasts?.map { outlook ->
                outlook.heading
            }

            if (possibleHeadings != null) {
                possibleHeadings.forEach { possibleHeading: Float? ->
                    when (possibleHeading) {
                        // An outlook without a heading is only logged and contributes nothing.
                        null -> {
                            logger.logLine("no possible runway heading")
                        }
                        else -> {
                            logger.logLine("possible runway data heading: $possibleHeading")

                            // The mean of the five headings is the same for every outlook; it is
                            // recomputed inside the loop only for logging next to each one.
                            val avgHeading = it.average().toFloat()
                            logger.logLine("avg heading: $avgHeading")

                            val deltaHeading = headingDelta(avgHeading, possibleHeading)
                            logger.logLine("delta heading: $deltaHeading")

                            val headingDeltaThreshold = 7.0

                            if ((deltaHeading >= -headingDeltaThreshold) && (deltaHeading <= headingDeltaThreshold)) {
                                val dangerousDelta = abs(headingDelta(it.last(), possibleHeading))
                                if (dangerousDelta <= headingDeltaThreshold) {
                                    probability += 0.25
                                    logger.logLine("delta heading is in [-$headingDeltaThreshold : $headingDeltaThreshold] degrees add force:${0.25}")
                                } else {
                                    logger.logLine("last delta failed")
                                }
                            } else {
                                val MAX = 40.0
                                if (abs(deltaHeading) >= MAX) {
                                    val force = -0.3
                                    probability += force
                                    logger.logLine("abs delta heading is >= $MAX degrees add force:$force")
                                }
                            }
                        }
                    }
                }
            } else {
                logger.logLine("No possible runway data")
            }
        }, { logger.logLine("no headings data") })
        return probability
    }

    companion object
}
