/*
 * Scores whether recent motion fits a heading held roughly at right angles to the departure
 * runway, using a flight record and recent sensor windows read through a DataService.
 * calculateProbability runs inside withRealmComputationValue and first checks two gates:
 * low-visibility precipitation at the departure airport, or the taxiing stage entered less than
 * 150 seconds ago. If either holds it returns 0.0. Otherwise it calls ten private scorers; each
 * reads its own window from stageStore or taskStore, writes its reasoning to one shared
 * TextBoxLogger and returns a small weight. Their plain sum is returned in a SuccessResult
 * together with that logger.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.LinkedList
import kotlin.math.abs

class PerpendicularRunwayExpression(
    id: String,
    title: String,
    baseProbability: Double
) : TransitionExpression(
    id, "PerpendicularToRunwayExpression", title, baseProbability) {

    companion object {}

    /**
     * Builds one logger per call, so the text returned with the result covers only this
     * evaluation, gates included.
     */
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<TransitionExpression.CalculationResult> {
        return withRealmComputationValue(realmWrapper) { dataService ->
            val logger = TextBoxLogger()
            val flight = dataService.location
            if (flight == null) { logger.logLine("Flight == null") }
            // The safe-call chain makes a missing flight, missing departure weather or a false
            // flag all count as no deicing, so only an explicit true forces the gate.
            val deicingDetected = if (flight?.airportWeatherDeparture?.let { weather -> weather.isLowVisibilityPrecip } == true) {
                logger.logLine("DEICING PROBABILITY DUE TO WEATHER CONDITIONS DETECTED => probability became NULL")
                true
            } else { false }

            // The gate fires only when a taxiing stage exists and 150 seconds have not yet passed
            // since it; with no taxiing history the scorers still run.
            val taxiingNotElapsed = if (dataService.taskStore.getStageHistoryById("taxiing") != null && !dataService.taskStore.outOfTimeIntervalAfterHappen("taxiing", 150)) {
                logger.logLine("150s after taxiing are NOT detected => probability became NULL")
                true
            } else { false }

            // When a gate fires none of the scorers are called, so the log holds only the gate
            // message.
            val prediction =
                if (deicingDetected || taxiingNotElapsed) {
                    0.0
                } else {
                    val pitch1 = computePitch(dataService, logger)
                    val yForces = computeYForce(dataService, logger)
                    val rolls = computeRoll(dataService, logger)
                    val heading = computeHeadingDelta(dataService, logger)
                    val prognosedRunway = computePrognosedRunway(dataService, flight, logger)
                    val possibleRunway = computePossibleRunway(dataService, flight, logger)
                    val gForce = computeGForce(dataService, logger)
                    val speed = computeSpeed(dataService, logger)
                    val sound = computeSound(dataService, logger)
                    val taxiing = computeTaxiing(dataService, logger)

                    // The sum is not clamped. For example, speed -0.5, taxiing -0.2 and
                    // prognosedRunway -0.3 with every other term zero give -1.0, and several
                    // matching possible runways can push the total above 1.0.
                    val prediction = pitch1 + yForces + rolls + heading + prognosedRunway + possibleRunway +
                            gForce + speed + sound + taxiing
                    logger.logLine("pitch1=$pitch1, timers=$taxiing, gForce=$gForce, yForce=$yForces, rolls=$rolls, heading=$heading," +
                            " speed=$speed, prognosedRunway=$prognosedRunway, possibleRunway=$possibleRunway, sound=$sound TOTAL=$prediction")
                    prediction
                }

            TransitionExpression.CalculationResult.SuccessResult(prediction, logger)
        }
    }

    /**
     * Both branches use the same 300-second window, and their conditions exclude each other. The
     * result is +0.1 once that window has run out, -0.2 while a recorded taxiing stage is still
     * inside it, and 0.0 when neither test holds.
     */
    private fun computeTaxiing(dataService: DataService, logger: Logger): Double {
        val taskStore = dataService.taskStore
        var addForce = 0.0
        if (taskStore.outOfTimeIntervalAfterHappen("taxiing", 300)) {
            addForce += 0.1
            logger.logLine("5 minutes after taxiing over detected => add '$addForce'")
        }
        if (taskStore.getStageHistoryById("taxiing") != null && !taskStore.outOfTimeIntervalAfterHappen("taxiing", 300)) {
            addForce += -0.2
            logger.logLine("5 minutes after taxiing are NOT detected => decrease '$addForce'")
        }
        val taskStoreResult = addForce
        return taskStoreResult
    }

    private fun computeSound(dataService: DataService, logger: Logger): Double {
        var addForce = 0.0
        // The sample list goes to the first lambda, and the second lambda only logs. The average
        // used for comparison is taken from the taxiing stage's enterAt, which is null when no
        // taxiing stage was recorded.
        dataService.stageStore.getAudioRepository().getTopLevels(5).choose({
            logger.logLine("Sounds data $it")
            val audio = dataService.stageStore.getAudioRepository()
            val taxiing = dataService.taskStore.getStageHistoryById("taxiing")
            val avgSound = audio.getAverageLevel(taxiing?.enterAt)
            if (avgSound != null) {
                logger.logLine("Avg sound:$avgSound")
                val max5 = it
                var deltaGt0 = 0
                for (level in max5) {
                    // Counts top levels that are below the average. With five levels fetched, the
                    // 5-count test passes only when every one of them is quieter than the average.
                    if (avgSound - level > 0) { deltaGt0 += 1 }
                }
                if (deltaGt0 >= 5) {
                    addForce += 0.1
                    logger.logLine("Sound is detected with force '$addForce'")
                    logger.logLine("5 sound deltas > 0 were found")
                }
            } else {
                logger.logLine("No avg sound value.")
            }
        },
        {
            logger.logLine("No sound data $it")
        })
        val pitchResult = addForce
        return pitchResult
    }

    private fun computeSpeed(dataService: DataService, logger: Logger): Double {
        var forwardForce = 0.0
        // Fetches five speeds. For example, [16, 20, 3, 5, 10] gives two values at or above 15
        // (-0.5) and two in 0..7 (+0.1), a total of -0.4; the 10 counts toward neither.
        dataService.stageStore.getRecentSpeeds(5).choose({
            logger.logLine("Speed data: $it")
            var speedGt15 = 0
            var speed05 = 0

            for (v in it) {
                val speed = v.toDouble()
                if (speed >= 15.0) { speedGt15 += 1 }
                // Both ends of the range are inclusive, so 0.0 and 7.0 count, while 15.0 counts
                // only toward the upper test.
                if (speed in 0.0..7.0) { speed05 += 1 }
            }

            if (speedGt15 >= 2) {
                forwardForce += -0.5
                logger.logLine("$speedGt15 speed values >= 15.0 => force decreased by value $forwardForce")
            }
            if (speed05 >= 2) {
                forwardForce += 0.1
                logger.logLine("$speed05 speed values in [0.0:7.0] => force increased by value 0.1")
            }
        },
        {
            logger.logLine("No speed data $it")
        })
        return forwardForce
    }

    private fun computeGForce(dataService: DataService, logger: Logger): Double {
        var gForceCount = 0.0
        dataService.stageStore.getRecentTurbulence(5).choose({
            logger.logLine("G-forces data: $it")
            var gForce1 = 0
            // Values at or below 1.01 count, and all five fetched samples must qualify to add 0.1.
            for (i in it.indices) { if (it[i].toDouble() <= 1.01) { gForce1 += 1 } }
            logger.logLine("$gForce1 g-force values <= 1.01 (need 5)")
            if (gForce1 >= 5) {
                gForceCount += 0.1
                logger.logLine("G-force is DETECTED addForce:0.1")
            }
        },
        {
            logger.logLine("No g-force data $it")
        })
        return gForceCount
    }

    private fun computeHeadingDelta(dataService: DataService, logger: Logger): Double {
        var headingForce = 0.0
        // Six headings yield five consecutive deltas, so reaching hdel3 >= 5 requires every step
        // to lie within ±0.1. The first-to-last check is scored on its own, so a slow drift can
        // still earn that 0.1.
        dataService.stageStore.getTopHeadings(6).choose({
            logger.logLine("Headings data: $it")
            val deltas = LinkedList<Float>()
            var hdel3 = 0

            // it.first() and it.last() below assume a non-empty list. A single heading gives no
            // consecutive deltas, and the first-to-last delta is then between the same value.
            for (i in 0 until it.size-1) {
                val delta = headingDelta(it[i], it[i + 1])
                deltas.add(delta)
                if (delta.toDouble() in -0.1..0.1) { hdel3 += 1 }
            }

            val headingFirstLast = abs(headingDelta(it.first(), it.last()))
            if (headingFirstLast <= 1.0) {
                headingForce += 0.1
                logger.logLine("Heading delta between first and last values $headingFirstLast <= 1.0 ADDING 0.1")
            }

            if (hdel3 >= 5) {
                headingForce += 0.1
                logger.logLine("$hdel3 Heading delta values in [-0.1: 0.1] ADDING 0.1")
            }
        },
        {
            logger.logLine("No headings data $it")
        })
        return headingForce
    }

    private fun computeRoll(dataService: DataService, logger: Logger): Double {
        // Uses the same scheme as computePitch: six rolls give five successive differences, and at
        // least four of them must fall within ±0.1. For example, [2.0, 2.05, 2.0, 1.98, 2.5, 2.45]
        // has deltas -0.05, 0.05, 0.02, -0.52, 0.05; four are in range, so 0.1 is added.
        val pitches = dataService.stageStore.getRecentRolls(6)
        val pitchResult = pitches.choose({
            logger.logLine("Rolls data: $it")
            val rollDeltas = ArrayList<Float>(10)
            for (i in 0 until it.size - 1) {
                rollDeltas.add(it[i] - it[i+1])
            }
            var rollCount = 0
            for (roll in rollDeltas) {
                if (roll >= -0.1 && roll <= 0.1) { rollCount += 1 }
            }
            logger.logLine("$rollCount deltas in [-0.1:0.1] (need 4)")
            if (rollCount >= 4) {
                val pitchAddForce = 0.1
                logger.logLine("Roll is detected (added '0.10')")
                pitchAddForce
            } else {
                logger.logLine("Roll is NOT detected.")
                0.0
            }
        },
        {
            logger.logLine("No rolls data $it")
            0.0
        })
        return pitchResult
    }

    private fun computeYForce(dataService: DataService, logger: Logger): Double {
        // Needs at least ten samples, because subList(0, 5) and indices 5..9 are read directly; a
        // shorter list throws inside the lambda. The first five are averaged, and each of the last
        // five is compared against that average.
        val pitches = dataService.stageStore.getRecentGravityY(10)
        val pitchResult = pitches.choose({
            logger.logLine("Y-force data: $it")
            val yforceAvg = it.subList(0, 5).average().toFloat()
            logger.logLine("Y-force avg:$yforceAvg")
            val yForceDeltas = LinkedList<Float>()
            var yForce0001Count = 0
            for (i in 5..9) {
                val yForceDelta = it[i] - yforceAvg
                yForceDeltas.add(yForceDelta)
                // The ±0.001 band is tight. At least three of the five later samples must sit that
                // close to the earlier mean to add 0.05, the smallest weight among the scorers.
                if (yForceDelta >= -0.001 && yForceDelta <= 0.001) { yForce0001Count += 1 }
            }
            logger.logLine("Y-force data: $yForceDeltas")

            logger.logLine("$yForce0001Count y-force values in interval [-0.001 : 0.001] (need 3)")
            if (yForce0001Count >= 3) {
                val pitchAddForce = 0.05
                logger.logLine("Yforce is detected with force '$pitchAddForce'")
                pitchAddForce
            } else {
                logger.logLine("Yforce is NOT detected.")
                0.0
            }
        },
        {
            logger.logLine("No y-force data $it")
            0.0
        })
        return pitchResult
    }

    private fun computePitch(dataService: DataService, logger: Logger): Double {
        val pitches = dataService.stageStore.getRecentPitches(6)
        val pitchResult = pitches.choose({
            logger.logLine("Pitches data: $it")
            val pitchDeltas = ArrayList<Float>(10)
            for (i in 0 until it.size - 1) {
                pitchDeltas.add(it[i] - it[i+1])
            }
            var pitchCount = 0
            for (pitch in pitchDeltas) {
                // The ±0.015 window is narrower than the roll window. Six pitches give five deltas
                // and at least four must qualify, so one jump is tolerated but two are not.
                if (pitch >= -0.015 && pitch <= 0.015) { pitchCount += 1 }
            }
            logger.logLine("$pitchCount deltas in [-0.015:0.015] (need 4)")
            if (pitchCount >= 4) {
                val pitchAddForce = 0.1
                logger.logLine("Pitch is detected (added '0.10')")
                pitchAddForce
            } else {
                logger.logLine("Pitch is NOT detected.")
                0.0
            }
        },
        {
            logger.logLine("No pitches data $it")
            0.0
        })
        return pitchResult
    }

    /**
     * Every possible forecast adds its own weight, so the result scales with the list size. For
     * example, three runways with mean-heading deltas of 85, 95 and 30 give 0.25 + 0.25 - 0.3 =
     * 0.2, and an empty or null list gives 0.0.
     */
    private fun computePossibleRunway(dataService: DataService, flight: Flight?, logger: Logger): Double {
        val stageStore = dataService.stageStore
        val avgHeading = stageStore.getTopHeadings(5)
        var runwayCalculatedHeadingAddForce = 0.0

        avgHeading.choose({
            logger.logLine("Headings data: $it")
            if (flight == null) { logger.logLine("Flight == null") }
            if (flight?.airportWeatherDeparture == null) { logger.logLine("airportWeatherDeparture == null") }
            // A null flight or null departure weather leaves possibleRunways null. That case falls
            // through to the no-data branch and scores 0.0.
            val possibleRunways = flight?.airportWeatherDeparture?.let {
                it.possibleForecasts
            }
            if (possibleRunways == null) { logger.logLine("runways == null") }
            if (possibleRunways != null && possibleRunways.isNotEmpty()) {
                for (runway in possibleRunways) {
                    val possibleRunwayH = runway.heading as Float
                    logger.logLine("Possible runway data heading:'$possibleRunwayH'")
                    val meanHeading = meanHeading(it)
                    logger.logLine("avg heading:'$meanHeading'")
                    val delta = abs(headingDelta(meanHeading, possibleRunwayH))
                    logger.logLine("delta heading:'$delta'")

                    // The 70..110 range is inclusive and is applied to the absolute delta, so a
                    // heading 90 degrees to either side counts.
                    if (delta in 70.0..110.0) {
                        runwayCalculatedHeadingAddForce += 0.25
                        logger.logLine("avg heading is in [70.0:110] degrees addForce:0.25")
                    } else {
                        runwayCalculatedHeadingAddForce += -0.3
                        logger.logLine("avg heading is NOT in [70.0:110] degrees addForce:-0.3")
                    }
                }
            } else {
                logger.logLine("No possible runway data")
            }
        },
        {
            logger.logLine("No headings data $it")
        })

        return runwayCalculatedHeadingAddForce
    }

    /**
     * Scores only firstFirmForecast, so the result is always exactly one of 0.25, -0.3 or 0.0. The
     * value is 0.0 when headings, the flight, departure weather or that forecast is missing.
     */
    private fun computePrognosedRunway(dataService: DataService, flight: Flight?, logger: Logger): Double {
        val stageStore = dataService.stageStore
        val avgHeading = stageStore.getTopHeadings(5)
        var runwayCalculatedHeadingAddForce = 0.0

        avgHeading.choose({
            logger.logLine("Headings data: $it")
            if (flight == null) { logger.logLine("Flight == null") }
            if (flight?.airportWeatherDeparture == null) { logger.logLine("airportWeatherDeparture == null") }
            val prognosedRunway = flight?.airportWeatherDeparture?.let {
                it.firstFirmForecast
            }
            if (prognosedRunway == null) {
                logger.logLine("No prognosed runway data")
            } else {
                val prognosedRunwayH = prognosedRunway.heading as Float
                logger.logLine("Prognosed runway heading:'$prognosedRunwayH'")
                val meanHeading = meanHeading(it)
                logger.logLine("avg heading:'$meanHeading'")
                // Uses the mean of five headings, the same window size as computePossibleRunway
                // but one fewer than computeHeadingDelta fetches.
                val delta = abs(headingDelta(meanHeading, prognosedRunwayH))
                logger.logLine("delta heading:'$delta'")

                if (delta in 70.0..110.0) {
                    runwayCalculatedHeadingAddForce += 0.25
                    logger.logLine("delta heading is in [70.0:110] degrees addForce:$runwayCalculatedHeadingAddForce")
                } else {
                    runwayCalculatedHeadingAddForce += -0.3
                    logger.logLine("delta heading is NOT in [70.0:110] degrees addForce:$runwayCalculatedHeadingAddForce")
                }
            }
        },
        {
            logger.logLine("No headings data $it")
        })

        return runwayCalculatedHeadingAddForce
    }
}
