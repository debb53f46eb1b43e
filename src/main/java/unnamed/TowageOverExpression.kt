/*
 * Scores a post-towage transition by adding weighted contributions from recent pitch, gravity-Y,
 * roll, speed and heading samples and from timers since the "towage" stage. calculateProbability
 * gets a DataService through withRealmComputationValue. It first applies a 15-second delay gate,
 * which forces 0.0. Otherwise it calls each private DataService extension in turn; each reads
 * samples from stageStore or timing from taskStore, writes its reasoning to one shared
 * TextBoxLogger and returns its share of the total. A shared AtomicBoolean set during speed
 * evaluation is later read by the heading and GPS steps, so speed must be evaluated before them.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The type name passed to TransitionExpression is fixed; id, title and baseProbability come from
 * the caller, and baseProbability is read here only in a heading log line.
 */
class TowageOverExpression(id: String, title: String, baseProbability: Double) : TransitionExpression(id, "TowageOverExpression",
        title, baseProbability) {

    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {

        // The lambda's last expression, a SuccessResult carrying the total and the log, is the
        // value this computation produces.
        return withRealmComputationValue(realmWrapper) { dataService: DataService ->

            val debugLogBuiler = TextBoxLogger()

            // Assigned exactly once in either branch, so the gate path and the scoring path never
            // mix.
            val probability: Double
            val logger: TextBoxLogger = debugLogBuiler

            // When towage history exists but 15 seconds have not yet passed, every sensor and
            // timer check is skipped and the result is 0.0.
            if (dataService.failsTowageDelay(logger)) {
                probability = 0.0
            } else {
                // Starts false and is set only by evaluateSpeedStatic (missing or constant
                // speeds); headingForce and evaluateGpsFailed read it, so the call order below
                // must stay as is.
                val failsSpeed = AtomicBoolean(false)

                val pitches = dataService.pitchForce(logger)
                val yForce = dataService.gravityYForce(logger)
                val rolls = dataService.rollForce(logger)
                val speed = dataService.evaluateSpeedStatic(logger, failsSpeed)
                val heading = dataService.headingForce(logger, failsSpeed)
                // The three timers can add 0.15 + 0.15 + 0.2 = 0.5 together, and evaluateGpsFailed
                // adds a further 1.0.
                val timer3m = dataService.towage3MinForce(logger)
                val timer4m = dataService.towage4MinForce(logger)
                val timer5m = dataService.towage5MinForce(logger)
                val timerTowageGps = dataService.evaluateGpsFailed(failsSpeed, logger)

                // The sum is not clamped. Speed alone can contribute -0.8, and the timers plus the
                // GPS term reach 1.5, so the total may fall below 0 or exceed 1.
                probability = pitches + yForce + rolls + heading + speed + timer3m + timer4m + timer5m + timerTowageGps

                debugLogBuiler.logLine("isFailedSpeed=$failsSpeed, speed=$speed, pitches=$pitches, yForce=$yForce, rolls=$rolls, " +
                        "heading=$heading, timer3m=$timer3m, timer4m=$timer4m, timer5m=$timer5m, " +
                        "timerTowageGps=$timerTowageGps, TOTAL=$probability")
            }

            // Even the gated 0.0 is returned as a success; the log line written by
            // failsTowageDelay records why.
            CalculationResult.SuccessResult(probability, debugLogBuiler)
        }
    }

    /**
     * Adds 1.0 only when the 3-minute interval after "towage" is reported as passed and the speed
     * step flagged failure; both conditions are required.
     */
    private fun DataService.evaluateGpsFailed(failsSpeed: AtomicBoolean, logger: TextBoxLogger): Double {

        val probability: Double = if (taskStore.outOfTimeIntervalAfterHappen("towage", 3, TimeUnit.MINUTES) && failsSpeed.get()) {
            logger.logLine("3 minutes after towage detected AND gps failed => add '${1.0}'");1.0
        } else {
            0.0
        }

        return probability
    }

    private fun DataService.towage5MinForce(logger: TextBoxLogger): Double {
        // The weight is kept only when the 5-minute check passes; otherwise it is reset to 0.0.
        var probability = 0.2

        if (taskStore.outOfTimeIntervalAfterHappen("towage", 5, TimeUnit.MINUTES)) {
            logger.logLine("5 minutes after towage detected => add '${probability}'")
        } else {
            probability = 0.0
        }

        return probability
    }

    private fun DataService.towage3MinForce(logger: TextBoxLogger): Double {
        var probability = 0.15

        if (taskStore.outOfTimeIntervalAfterHappen("towage", 3, TimeUnit.MINUTES)) {
            logger.logLine("3 minutes after towage detected => add '${probability}'")
        } else {
            probability = 0.0
        }

        return probability
    }

    private fun DataService.towage4MinForce(logger: TextBoxLogger): Double {
        var probability = 0.15

        if (taskStore.outOfTimeIntervalAfterHappen("towage", 4, TimeUnit.MINUTES)) {
            logger.logLine("4 minutes after towage detected => add '${probability}'")
        } else {
            probability = 0.0
        }

        return probability
    }

    /**
     * Requests up to six recent speeds and passes one lambda for present data and one for missing
     * data to choose.
     */
    private fun DataService.evaluateSpeedStatic(logger: TextBoxLogger, gpsFailed: AtomicBoolean): Double {
        var probability = 0.0

        val speedDataHolder = stageStore.getRecentSpeeds(6)

        // Missing speed data counts as a speed failure, which later enables the GPS bonus and
        // keeps the full heading weight.
        val missingSpeedLogger: (List<Float?>) -> Unit = { logger.logLine("no speed data $it"); gpsFailed.set(true) }

        // When the speeds are judged constant, the flag is set and no speed adjustments apply, so
        // this step returns 0.0.
        val speedChecker: (List<Float>) -> Unit = { speedValues ->
            logger.logLine("speed data: $speedValues")

            gpsFailed.set(isSpeedConstant(speedValues))

            if (gpsFailed.get()) {
                logger.logLine("Fails speed")
            } else {
                // Any number of -1f samples subtracts 0.1 once.
                if (speedValues.any { speed -> speed == -1f }) {
                    probability -= 0.1f
                    logger.logLine("speed contains -1f value => speed force decreased by '${0.1f}'")
                }

                // Reads the last two samples, so the list needs at least two values; a nonzero
                // value in either slot costs 0.2.
                if (speedValues.last() != 0f || speedValues[speedValues.lastIndex - 1] != 0f) {
                    probability += -0.2
                    logger.logLine("Last 2 speed values not 0 => decrease probability by ${-0.2}")
                }

                // A closed range, so 0 and 0.5 count and -1f never does. For example, speeds [1,
                // 2, 3, 0.4, 0, 5]: the last value is nonzero (-0.2), two values are in range, and
                // 2 or 3 in range changes nothing, so the result is -0.2.
                val speedInterval = 0f..0.5f
                val inInterval = speedValues.count { it in speedInterval }

                logger.logLine("$inInterval speed values in interval $speedInterval (need 4)")

                // Four or more in range adds speedWeight (0.3); fewer than two subtracts 0.5.
                if (inInterval >= 4) {
                    probability += speedWeight
                    logger.logLine("4 or more values in interval -> increase probability by $speedWeight")
                } else if (inInterval < 2) {
                    probability += -0.5
                    logger.logLine("Not more than 2 speed values in interval => speed force decreased by '${-0.5}'")
                }
            }
        }

        speedDataHolder.choose(speedChecker, missingSpeedLogger)

        logger.logLine("Speed is detected with force '$probability'")
        return probability
    }

    private fun DataService.headingForce(logger: TextBoxLogger, failsSpeed: AtomicBoolean): Double {
        var probability = 0.0

        // Six headings give five neighbour deltas, so reaching the required count of 5 needs every
        // delta to have magnitude 0.02 or less.
        val headingsHolder = stageStore.getTopHeadings(6)

        val missingHeadingsLogger: (List<Float?>) -> Unit = { logger.logLine("no headings data $it") }

        val headingChecker: (List<Float>) -> Unit = { headings ->

            logger.logLine("headings data: $headings")

            // Deltas between neighbouring headings
            val headingsDelta = ArrayList<Float>()
            var count = 0
            for (index in 0..headings.size - 2) {
                // The absolute value makes the lower bound of the range check irrelevant; only
                // delta <= 0.02 matters.
                val delta = Math.abs(headingDelta(headings[index], headings[index + 1]))
                headingsDelta.add(delta)
                if (delta.toDouble() in -0.02..0.02) {
                    count++
                }
            }

            logger.logLine("headings delta data: $headingsDelta")
            logger.logLine("$count headings delta values in interval [-0.02 : 0.02] (need 5)")

            if (count >= 5) {
                // The net heading contribution is 0.2 when speed failed and 0.05 otherwise.
                val headingsProbability: Double = 0.2
                probability += headingsProbability
                if (!failsSpeed.get()) {
                    probability -= 0.15
                }
                logger.logLine("heading is detected with force $baseProbability")
            }
        }

        headingsHolder.choose(headingChecker, missingHeadingsLogger)

        return probability
    }

    private fun DataService.rollForce(logger: TextBoxLogger): Double {
        var probability = 0.0

        // The first five rolls form the baseline, and indices 5 onward are compared with it, so at
        // least five values are needed.
        val rollHolder = stageStore.getRecentRolls(10)

        val missingRollLogger: (List<Float?>) -> Unit = { logger.logLine("No roll data $it") }

        val rollChecker: (List<Float>) -> Unit = { rolls ->

            logger.logLine("Roll data: $rolls")

            // Average of the first five rolls
            var rollSum = 0.0
            for (index in 0..4) {
                rollSum += rolls[index].toDouble()
            }
            val avg5Roll = rollSum / 5
            logger.logLine("rolls avg: $avg5Roll")

            val rollsDelta = ArrayList<Double>()
            var rollDeltaDevCount = 0
            for (index in 5..rolls.size - 1) {
                val delta = rolls[index].toDouble() - avg5Roll
                rollsDelta.add(delta)
                // For example, a baseline of 0.10 with later rolls [0.11, 0.09, 0.12, 0.10, 0.105]
                // puts all five within 0.02, adding rollWeight (0.2).
                if (delta in -0.02..0.02) {
                    rollDeltaDevCount++
                }
            }

            logger.logLine("roll delta data: $rollsDelta")
            logger.logLine("$rollDeltaDevCount roll delta values in interval [-0.02 : 0.02] (need 5)")

            if (rollDeltaDevCount >= 5) {
                probability += rollWeight * 1.0
                logger.logLine("Roll is detected with force $rollWeight")
            }
        }

        rollHolder.choose(rollChecker, missingRollLogger)

        return probability
    }

    private fun DataService.failsTowageDelay(logger: TextBoxLogger): Boolean {
        var foundTooEarlyTowage = false

        // Returns true only when towage history exists and the 15-second interval is not yet
        // reported as passed; no towage history means no gate.
        if (taskStore.getStageHistoryById("towage") != null && !taskStore.outOfTimeIntervalAfterHappen("towage", 15, TimeUnit.SECONDS)) {
            logger.logLine("Towage was detected, but delay after towage not exceeded 15s => OVERALL PROBABILITY BECOMES 0.0")
            return true
        }
        return foundTooEarlyTowage
    }

    private fun DataService.gravityYForce(logger: TextBoxLogger): Double {
        var probability = 0.0

        // Uses the same baseline scheme as rollForce but a tighter 0.001 band and only three
        // matches needed.
        val yForceHolder = stageStore.getRecentGravityY(10)

        val yForceMissingLogger: (List<Float?>) -> Unit = { logger.logLine("no Y-Force data $it") }

        val yForceDevChecker: (List<Float>) -> Unit = { gravY ->
            logger.logLine("Y-Force data: $gravY")

            // Average of the first five values
            var gravYSum = 0.0
            for (index in 0..4) {
                gravYSum += gravY[index].toDouble()
            }
            val y5Force = gravYSum / 5
            logger.logLine("Y-Force avg: $y5Force")

            val yForceDelta = ArrayList<Double>()
            var yForceDeltaCount = 0
            for (index in 5..gravY.size - 1) {
                val delta = gravY[index].toDouble() - y5Force
                yForceDelta.add(delta)
                if (delta in -0.001..0.001) {
                    yForceDeltaCount++
                }
            }

            logger.logLine("Y-Force delta data: $yForceDelta")
            logger.logLine("$yForceDeltaCount Y-Force delta values in interval [-0.001 : 0.001] (need 3)")

            if (yForceDeltaCount >= 3) {
                probability += yForceWeight * 1.0
                logger.logLine("Y-Force is detected with force $yForceWeight")
            }
        }

        yForceHolder.choose(yForceDevChecker, yForceMissingLogger)

        return probability
    }

    /**
     * Averages pitches 0–4, requires pitch 5 to lie within 0.04 of that average, then checks the
     * four neighbour differences among indices 5–9, so ten values are needed.
     */
    private fun DataService.pitchForce(logger: TextBoxLogger): Double {
        var probability = 0.0

        val pitchHolder = stageStore.getRecentPitches(10)

        val missingPitchesLogger: (List<Float?>) -> Unit = { logger.logLine("no pitches data") }

        val pitchDevChecker: (List<Float>) -> Unit = { pitches ->

            logger.logLine("pitches data: $pitches")

            val avg5Pitch = pitches.subList(0, 5).average()
            logger.logLine("pitch avg: $avg5Pitch")

            val pDelta6 = pitches[5].toDouble() - avg5Pitch
            logger.logLine("Pitch delta6: $pDelta6 is in interval [-0.04 : 0.04]")

            val goodPitch: Double

            if (pDelta6 >= -0.04 && pDelta6 <= 0.04) {

                val itemsInDevInterval = ArrayList<Float>()
                var pitchDeltaDevCount = 0
                for (index in 5..8) {
                    // For example, an average of 0.50 and pitch 5 of 0.52 passes; differences
                    // 0.01, 0.05, 0.02 and 0.0 give three at or under 0.03, adding 0.2.
                    val delta = Math.abs(pitches[index + 1] - pitches[index])
                    itemsInDevInterval.add(delta)
                    if (delta <= 0.03) {
                        pitchDeltaDevCount++
                    }
                }

                logger.logLine("pitch delta data: $itemsInDevInterval")
                logger.logLine("$pitchDeltaDevCount pitch delta values in interval [-0.03 : 0.03] (need 3)")

                if (pitchDeltaDevCount >= 3) {
                    goodPitch = 0.2
                } else {
                    goodPitch = 0.0
                }
            } else {
                goodPitch = 0.0
            }

            if (goodPitch > 0) {
                probability += goodPitch
                logger.logLine("pitch is detected with force ${goodPitch}")
            }
        }

        pitchHolder.choose(pitchDevChecker, missingPitchesLogger)

        return probability
    }

    companion object {
        // Forces added when the Y-force, roll or speed pattern is detected
        private val yForceWeight = 0.2
        private val rollWeight = 0.2
        /**
         * Added only when four or more speed samples lie in 0..0.5 and speed did not fail.
         */
        private val speedWeight = 0.3
    }
}
