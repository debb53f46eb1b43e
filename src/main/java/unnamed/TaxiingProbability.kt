/*
 * Scores how likely a flight has moved into taxiing by adding up separate pieces of evidence from
 * sensor readings, stage history and departure weather. calculateProbability runs the helpers in a
 * fixed order inside withRealmComputationValue and wraps the sum, with the collected log lines, in
 * a SuccessResult. speedProbability must run first because it sets the shared isFailedSpeed flag.
 * The later pitch, roll, g-force, heading and towage-over terms read that flag to choose between
 * their larger and smaller forces. The roll, Y-force, pitch and speed terms also save a positive
 * result in weatherStore under their own name, and start from it on later calls while weatherStore
 * still returns it.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class TaxiingProbability(id: String, title: String, baseProbability: Double) : TransitionExpression(id, "TaxingExpression", title, baseProbability) {
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        // All ten terms are computed inside this callback and simply added. Nothing clamps the
        // sum, so it can fall below zero or rise above 1; a zero-speed reading alone contributes
        // -1.0.
        return withRealmComputationValue(realmWrapper) { dataService ->
            val logger = TextBoxLogger()
            // These flags are mutable holders passed into the helpers. isFailedSpeed is written by
            // speedProbability and read by each later helper that takes it, while isZeroSpeed is
            // only logged.
            val isFailedSpeed = AtomicBoolean(false)
            val isZeroSpeed = AtomicBoolean(false)

            // This call must stay first. A flag reader moved above it would see false and use its
            // smaller force even when GPS speed has failed.
            val speed = speedProbability(dataService, isFailedSpeed, isZeroSpeed, logger)
            val timer1 = towageOver3minProbability(dataService, isFailedSpeed, logger)
            val timer2 = deicingProbability(dataService, logger)
            val timer3 = towageOverGpsFailedProbability(dataService, isFailedSpeed, logger)
            val blocker = towageProbability(dataService, logger)
            val pitch = pitchProbability(dataService, isFailedSpeed, logger)
            val gForce = gForceProbability(dataService, isFailedSpeed, logger)
            val yForce = yForceProbability(dataService, logger)
            val roll = rollProbability(dataService, isFailedSpeed, logger)
            val heading = headingProbability(dataService, isFailedSpeed, logger)

            // Three minutes or more after Towage_over with failed GPS, timer1 and timer3
            // both fire, giving 0.1 + 1.0.
            val total = speed + timer1 + timer2 + timer3 + blocker + pitch + gForce + yForce + roll + heading

            logger.logLine("isFailedSpeed=$isFailedSpeed, isZeroSpeed=$isZeroSpeed, pitch=$pitch, timer1=$timer1, timer2=$timer2, timer3=$timer3, gForce=$gForce, yForce=$yForce, blocker=$blocker, heading=$heading, speed=$speed, roll=$roll, TOTAL=$total")
            CalculationResult.SuccessResult(total, logger)
        }
    }

    /**
     * Heading is the one orientation term with no storage, so its result depends only on the
     * current headings and the speed flag.
     */
    private fun headingProbability(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        var total = 0.0
        // Seven headings give six consecutive deltas, each computed by headingDelta.
        val headingsStream = dataService.stageStore.getTopHeadings(7)
        headingsStream.choose(
                {
                    logger.logLine("Headings data: $it")
                    val deltas = (0 until it.size - 1).map { idx -> headingDelta(it[idx], it[idx + 1]) }
                    logger.logLine("deltas: $deltas")
                    val forceCondition1 = deltas.count { abs(it) < 0.1 }
                    logger.logLine("$forceCondition1 abs heading delta values <0.1 (need 5)")
                    val forceCondition2 = deltas.count { abs(it) > 1 && abs(it) < 5 }
                    logger.logLine("$forceCondition2 abs heading delta values (1.0 : 5.0) (need 5)")
                    val forceCondition3 = deltas.count { abs(it) == 0f }
                    val forceCondition4 = deltas.any { abs(it) > 10 }
                    val forceCondition5 = deltas.any { abs(it) >= 2 }
                    // This -0.15 is applied before, and in addition to, whichever branch below
                    // matches.
                    if (forceCondition4) {
                        total -= 0.15
                        logger.logLine("At least one delta > 10 degrees => additional check is detected => probability decreased => -0.15")
                    }
                    when {
                        forceCondition3 >= 6 -> {
                            val force = if (isFailedSpeed.get()) -1.0 else  0.0
                            total += force
                            logger.logLine("Heading is detected with force '$force'")
                        }
                        forceCondition1 >= 5 -> {
                            val force = if (isFailedSpeed.get()) -0.2 else  0.0
                            total += force
                            logger.logLine("Heading is detected with force '$force'")
                        }
                        // Example: deltas [2.5, 1.5, 1.2, 3.0, 1.1, -0.5] give five values in (1,
                        // 5), five positive values and at least one of 2 or more, so 0.1 is added
                        // (0.2 with failed speed).
                        forceCondition2 >= 5 -> {
                            val similarNegativeValues = deltas.count { it < 0 }
                            val similarPositiveValues = deltas.count { it > 0 }
                            if (similarPositiveValues >= 5 || similarNegativeValues >= 5) {
                                logger.logLine("5 or more deltas are positive or negative")
                                if (forceCondition5) {
                                    logger.logLine("At least one abs delta is bigger than 2.0")
                                    val force = if (isFailedSpeed.get()) 0.2 else 0.1
                                    total += force
                                    logger.logLine("Heading is detected with force '$force'")
                                }
                            }
                        }
                    }
                },
                { i -> logger.logLine("No headings data $i") }
        )
        return total
    }

    private fun rollProbability(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        var total = 0.0
        val rollsStream = dataService.stageStore.getRecentRolls(6)
        rollsStream.choose(
                {
                    logger.logLine("Roll data: $it")
                    var defaultProbability = 0.0 // probability
                    var isSavedProbability = false
                    // A previously saved roll probability becomes the starting value. It is
                    // reported as taken from storage unless a fresh result replaces it.
                    val savedProbability = dataService.weatherStore.createSession(key, "roll")

                    if (savedProbability != null) {
                        defaultProbability = savedProbability.value
                        isSavedProbability = true
                    }

                    // Six rolls give five absolute deltas, and at least four of them must lie in
                    // [0.11, 1.2].
                    val deltas = (0 until it.size - 1).map { idx -> abs(it[idx] - it[idx + 1]) }
                    val forceCondition = deltas.count { it >= 0.11 && it <= 1.2 }

                    if (forceCondition >= 4) {
                        val force = if (isFailedSpeed.get()) 0.15 else 0.1
                        // A fresh force replaces and re-saves the value only when it is not below
                        // the stored one. For example, a stored 0.15 survives a fresh 0.1 computed
                        // with working GPS.
                        if (force >= defaultProbability && force > 0) {
                            defaultProbability = force
                            isSavedProbability = false
                            dataService.weatherStore.saveProbability(force, key, "roll", 30)
                        }
                    }

                    logger.logLine("$forceCondition roll deltas in interval (0.11 : 1.2) (need 4)")
                    if (defaultProbability > 0) {
                        total += defaultProbability
                        if (isSavedProbability) {
                            logger.logLine("Roll '$defaultProbability' is taken from storage (saved '${savedProbability?.savedAt}', expired '${savedProbability?.expiredAt}')")
                        } else logger.logLine("Roll is detected with force '$defaultProbability'")
                    }
                },
                { i -> logger.logLine("No roll data $i") }
        )
        return total
    }

    private fun yForceProbability(dataService: DataService, logger: Logger): Double {
        var total = 0.0
        val gravYStream = dataService.stageStore.getRecentGravityY(10)
        gravYStream.choose(
                {
                    logger.logLine("Y-force data: $it")
                    var defaultProbability = 0.0 // probability
                    var isSavedProbability = false
                    val savedProbability = dataService.weatherStore.createSession(key, "yforce")

                    if (savedProbability != null) {
                        defaultProbability = savedProbability.value
                        isSavedProbability = true
                    }
                    // Indices 0 to 4 form a baseline, and index 5 must sit 0.002 to 0.05 below it.
                    // For example, a baseline of 0.0 and it[5] = -0.01 give -0.01, which passes.
                    val value = it.subList(0, 5).average()
                    logger.logLine("Y-Force avg: $value")
                    val forceCondition1 = it[5].toDouble() - value
                    logger.logLine("Y-Force delta6 $forceCondition1 is in interval [-0.05 : -0.002]")

                    if (forceCondition1 >= -0.05 && forceCondition1 <= -0.002) {
                        // These are the four deltas between indices 5 and 9, and at least three of
                        // them must exceed 0.001.
                        val forceCondition2 = (5 until 9).map { idx -> abs(it[idx] - it[idx + 1]) }
                        logger.logLine("Y-Force delta data: $forceCondition2")
                        val forceCondition3 = forceCondition2.count { it > 0.001 }
                        logger.logLine("$forceCondition3 Y-Force values in interval (0.001 : +inf)")

                        if (forceCondition3 >= 3) {
                            val force = mediumForce
                            if (force >= defaultProbability && force > 0) {
                                defaultProbability = force
                                isSavedProbability = false
                                dataService.weatherStore.saveProbability(force, key, "yforce", 30, TimeUnit.SECONDS)
                            }
                        }
                    }

                    if (defaultProbability > 0) {
                        total += defaultProbability
                        if (isSavedProbability) {
                            logger.logLine("Y-Force '$defaultProbability' is taken from storage (saved '${savedProbability?.savedAt}', expired '${savedProbability?.expiredAt}')")
                        } else logger.logLine("Y-Force is detected with force $defaultProbability")
                    }
                },
                { i -> logger.logLine("No Y-force data $i") }
        )
        return total
    }

    fun pitchProbability(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        var total = 0.0
        val pitchesStream = dataService.stageStore.getRecentPitches(10)
        pitchesStream.choose(
                {
                    logger.logLine("Pitches data: $it")
                    val value = it.subList(0, 5).average()
                    logger.logLine("Pitch avg: $value")
                    // Pitch uses the same baseline scheme as Y-force, but here the sixth pitch
                    // must rise 0.3 to 3.0 above the average of the first five.
                    val forceCondition = it[5].toDouble() - value
                    logger.logLine("Pitch delta6:$forceCondition is in interval [0.3 : 3.0]")

                    var defaultForce = 0.0
                    var isSavedForce = false
                    val savedForce = dataService.weatherStore.createSession(key, "pitch")

                    if (savedForce != null) {
                        defaultForce = savedForce.value
                        isSavedForce = true
                    }
                    if (forceCondition >= 0.3 && forceCondition <= 3.0) {

                        // Only the three deltas among indices 6 to 9 are checked, and all three
                        // must fall in [0.05, 4]. The step from index 5 to 6 is not counted.
                        val forceCondition2 = (6 until 9).map { idx -> abs(it[idx] - it[idx + 1]) }
                        logger.logLine("Pitch delta data: $forceCondition2")
                        val forceCondition3 = forceCondition2.count { it >= 0.05 && it <= 4 }
                        logger.logLine("$forceCondition3 pitch values in interval [0.05 : 4.0] (need 3)")

                        val force = if (forceCondition3 >= 3) {
                            if (isFailedSpeed.get()) {
                                0.25
                            } else 0.15
                        } else 0.0

                        // A zero force never overwrites a stored value, so a saved pitch stays in
                        // effect when the checks fail.
                        if (force >= defaultForce && force > 0) {
                            defaultForce = force
                            isSavedForce = false
                            dataService.weatherStore.saveProbability(force, key, "pitch", 30, TimeUnit.SECONDS)
                        }

                    }

                    if (defaultForce > 0) {
                        total += defaultForce
                        if (isSavedForce) {
                            logger.logLine("Pitch force $defaultForce is taken from storage (saved '${savedForce?.savedAt}', expired '${savedForce?.expiredAt}')")
                        } else logger.logLine("Pitch is detected with force '$defaultForce'")
                    }
                },
                { i -> logger.logLine("No pitches data $i") }
        )
        return total
    }

    private fun towageProbability(dataService: DataService, logger: Logger): Double {
        var total = 0.0
        val taskStore = dataService.taskStore
        // The -0.1 penalty needs a towage record, no Towage_over record and a passing
        // inTimeIntervalAfterHappen for 6 * 60. It can combine with the +1.0 below: towage with a
        // last GPS speed of 12 gives 0.9.
        if (taskStore.getStageHistoryById("towage") != null
                && taskStore.getStageHistoryById("Towage_over") == null
                && taskStore.inTimeIntervalAfterHappen("towage", 6 * 60L)
        ) {
            val force = -0.1
            logger.logLine("towage detected but no towage_over and after towage < 6m => add '$force'")
            total += force
        }

        // This else-if chain adds 1.0 at most once. A missing last location counts as speed 0 and
        // falls through to the time checks. Anything past 4 * 60 is also past 3 * 60, so the first
        // time branch only changes which line is logged.
        if (taskStore.getStageHistoryById("towage") != null
                && (dataService.stageStore.getLastLocation()?.speed ?: 0.0F) >= 10) {
            logger.logLine("GPS is OK and yr speed is incredible >= 10.0 -> go to taxiing")
            total += 1.0
        } else if (taskStore.outOfTimeIntervalAfterHappen("towage", 4 * 60L)) {
            logger.logLine("Bad GPS but 4.0 min after tow detected -> go to taxiing")
            total += 1.0
        } else if (taskStore.outOfTimeIntervalAfterHappen("towage", 3 * 60L)) {
            logger.logLine("No GPS but 2.5 min after tow detected -> go to taxiing")
            total += 1.0
        }

        return total
    }

    /**
     * Adds 0.5 only five minutes or more after Towage_over and only when departure weather is known
     * and shows no low-visibility precipitation.
     */
    private fun deicingProbability(dataService: DataService, logger: Logger): Double {
        if (dataService.taskStore.outOfTimeIntervalAfterHappen("Towage_over", 5, TimeUnit.MINUTES)) {
            // Unknown weather counts as deicing conditions
            val isDeicing = (dataService.location?.airportWeatherDeparture?.isLowVisibilityPrecip) ?: true
            if (!isDeicing) {
                val force = 0.5
                logger.logLine("5 minutes after towage over detected and NO DEICING CONDITIONS => add '$force'")
                return force
            }
        }
        return 0.0
    }

    private fun towageOver3minProbability(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        var total = 0.0
        // Unlike the sensor terms, this result is not stored and is recomputed from stage history
        // on every call.
        if (dataService.taskStore.outOfTimeIntervalAfterHappen("Towage_over", 3, TimeUnit.MINUTES)) {
            val force = if (isFailedSpeed.get()) 0.1 else 0.05
            logger.logLine("3 minutes after towage over detected => add '$force'")
            total += force
        }

        return total
    }

    private fun towageOverGpsFailedProbability(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        // With working speed this adds nothing, so towageOver3minProbability is then the only
        // Towage_over contribution at three minutes.
        if (dataService.taskStore.outOfTimeIntervalAfterHappen("Towage_over", 3, TimeUnit.MINUTES)) {
            if (isFailedSpeed.get()) {
                logger.logLine("3 minutes after towage_over detected AND gps failed => add '1.0'")
                return 1.0
            }
        }
        return 0.0
    }

    private fun gForceProbability(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        var total = 0.0
        val gForceStream = dataService.stageStore.getRecentTurbulence(4)
        gForceStream.choose(
                {
                    logger.logLine("G-Forces data: $it")
                    // Counts how many of the last four turbulence values fall in [1.025, 1.05].
                    // Three or more add largeForce (0.15) with failed speed, or smallForce (0.05)
                    // otherwise, and nothing is stored.
                    val force = it.count { it >= 1.025 && it <= 1.05 }
                    logger.logLine("$force G-Force values > 1.1 in interval [1.025 : 1.05] (need 3)")

                    if (force >= 3) {
                        val value = if (isFailedSpeed.get()) largeForce else smallForce

                        total += value
                        logger.logLine("G-Force is detected with force '$value'")
                    }
                },
                { i -> logger.logLine("No G-Force data $i") }
        )
        return total
    }

    private fun speedProbability(dataService: DataService, isFailedSpeed: AtomicBoolean, isZeroSpeed: AtomicBoolean, logger: Logger): Double {
        var total = 0.0

        // A saved speed probability is loaded before the four speeds are judged, so a reading that
        // fits no pattern can fall back on it.
        val taxiStream = dataService.stageStore.getRecentSpeeds(4)
        taxiStream.choose(
                {
                    logger.logLine("Speed data: $it")
                    val savedSpeedProbability = dataService.weatherStore.createSession(key, "speed")
                    var defaultProb = 0.0
                    var isSavedProbability = false
                    if (savedSpeedProbability != null) {
                        defaultProb = savedSpeedProbability.value
                        isSavedProbability = true
                    }

                    // Both flags are set from the same four speeds before any branch runs.
                    // isAllZero is checked first, so if both hold the reading counts as -1.0
                    // rather than as a GPS failure.
                    val isFailed = isSpeedConstant(it)
                    isFailedSpeed.set(isFailed)

                    val isZero = isAllZero(it)
                    isZeroSpeed.set(isZero)
                    if (isZero) {
                        val force = -1.0
                        total += force
                        logger.logLine("ZERO speed detected => probability becomes $force")
                    } else if (isFailed) {
                        logger.logLine("GPS failed")
                    } else {
                        // Reads indices 0 to 3 of the four requested speeds.
                        val i1 = it[0]
                        val i2 = it[1]
                        val i3 = it[2]
                        val i4 = it[3]

                        // A result of -3.0 marks readings that fit neither pattern; it is never
                        // applied, and the stored value (or 0.0) is added instead. For example,
                        // [8, 9, 12, 15] gives speedForce 0.3, [10, 8, 12, 15] gives -3.0 and
                        // falls back, and [3, 8, 9, 10] gives -0.25.
                        val force =
                                when {
                                    (((i1 < 4) || (i2 < 4) || (i3 < 4) || (i4 < 4)) && (i1 >= 0 && i2 >= 0 && i3 >= 0 && i4 >= 0)) -> {
                                        logger.logLine("One or several of 4 speed values < 4.0")
                                        -0.25
                                    }
                                    (i1 >= 7.0 && (i1 <= i2) && (i2 <= i3) && (i3 <= i4) && (i4 <= 25.0)) -> {
                                        logger.logLine("Speed condition is true: 7.0 <= i1 <= i2 <= i3 <= i4 <= 25.0")
                                        speedForce * 1.0
                                    }
                                    else -> -3.0
                                }
                        // Negative forces are applied but never stored
                        if (force != -3.0 && (force >= defaultProb || force < 0)) {
                            // A negative force overrides any stored value for this call only,
                            // because the stored entry is left as it was.
                            defaultProb = force
                            isSavedProbability = false
                            if (force >= 0) dataService.weatherStore.saveProbability(force, key, "speed", 30)
                        }

                        // defaultProb is added even when it is 0.0; in that case only the log line
                        // reflects it.
                        total += defaultProb

                        if (isSavedProbability) {
                            logger.logLine("Speed force '$defaultProb' is taken from storage (saved '${savedSpeedProbability?.savedAt}', expired '${savedSpeedProbability?.expiredAt}')")
                        } else logger.logLine("Speed is detected with force '$defaultProb'")
                    }
                },
                { i ->
                    logger.logLine("No speed data $i")
                    // Missing speed data is treated as failed GPS, which switches the later
                    // helpers to their failed-speed forces.
                    isFailedSpeed.set(true)
                }
        )

        return total
    }

    /**
     * These are fixed forces: smallForce and largeForce for g-force, mediumForce for Y-force, and
     * speedForce for the rising-speed pattern.
     */
    companion object {
        private val smallForce = 0.05
        private val largeForce = 0.15
        private val mediumForce = 0.1
        private val speedForce = 0.3
    }
}
