/*
 * Scores how likely a towage is from recent speed, pitch, Y-gravity, roll and heading readings,
 * and adds up one signed part per signal into a single CalculationResult. calculateProbability
 * calls the calc methods in a fixed order. calcSpeed goes first because it fills the shared
 * AtomicBoolean flags, and the later methods read isFailedSpeed to choose bigger or smaller
 * weights. Most calc methods compare a fresh score with a value held in weatherStore under key and
 * a signal name, such as "speed" or "pitch_1". They save the fresh score when it is positive and
 * not below the held one, and otherwise return the held value. Each step writes its reasoning to
 * the one TextBoxLogger passed down.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hands its constructor values to TransitionExpression together with the fixed type name
 * "TowageExpression".
 */
class TowageExpression(id: String, title: String, baseProbability: Double) : TransitionExpression(id,
        "TowageExpression", title, baseProbability) {

    /**
     * Builds the result inside withRealmComputationValue from the DataService it supplies. The
     * contributions are added without clamping, so the total can be negative or above 1.
     */
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper) { dataService ->
            val logger = TextBoxLogger()


            // The flags are AtomicBoolean so that calcSpeed can set them from inside its lambdas
            // and the caller can read them afterwards. isZeroSpeed and isTowageSpeed are only
            // logged here.
            var isFailedSpeed = AtomicBoolean(false)
            var isZeroSpeed = AtomicBoolean(false)
            var isTowageSpeed = AtomicBoolean(false)
            // Must run before the other calc methods: they read isFailedSpeed, which only
            // calcSpeed sets.
            val speedValue = calcSpeed(dataService, isFailedSpeed, isTowageSpeed, isZeroSpeed, logger)

            val pitch1Value = calcPitch1(dataService, isFailedSpeed, logger)

            val pitch2Value = calcPitch2(dataService, isFailedSpeed, logger)

            val yForceValue = calcYForce(dataService, logger)

            val rollValue = calcRoll(dataService, isFailedSpeed, logger)

            val headingValue = calcHeading(dataService, isFailedSpeed, logger)

            val headingChange = calcHeadingChange(dataService, isFailedSpeed, logger)

            // Applies an extra -0.20 only when speed counts as failed and calcHeading returned
            // exactly 0.0, for example when the heading deltas were mixed in sign.
            val correct = if (isFailedSpeed.get() && headingValue == 0.0) -0.20 else 0.0
            // Example: speed 0.0, pitch1 0.29, pitch2 0.25, yForce 0.1, roll 0.25, heading 0.3,
            // headingChange -0.30 and correct 0.0 give a total of 1.19.
            val result = speedValue + pitch1Value + pitch2Value + yForceValue + rollValue + headingValue + headingChange + correct


            logger.logLine("isFailedSpeed=$isFailedSpeed, isZeroSpeed=$isZeroSpeed, isFailedSpeedOnTowage=$isTowageSpeed, speed=$speedValue, pitch1=$pitch1Value, pitch2=$pitch2Value, yForce=$yForceValue, roll=$rollValue, heading=$headingValue, headingChange=$headingChange, correct=$correct TOTAL=$result")
            CalculationResult.SuccessResult(result, logger)
        }
    }

    /**
     * Reads the last four speeds. It sets the three flags from them and returns a speed
     * contribution. When the speed reading counts as failed, or when there is no data, the
     * contribution stays 0.0.
     */
    private fun calcSpeed(dataService: DataService, isFailedSpeed: AtomicBoolean, isTowageSpeed: AtomicBoolean, isZeroSpeed: AtomicBoolean, logger: Logger): Double {
        var result = 0.0

        dataService.stageStore.getRecentSpeeds(4).choose({ speeds ->
            logger.logLine("speed data: $speeds")

            val session = dataService.weatherStore.createSession(key, "speed")
            // With no held session, the fallback value is 0.0 and the log reports a fresh
            // detection.
            val probability = session?.value ?: 0.0
            var useSavedValue = false

            // All three flags are set first. The if-chain then gives failed speed priority over
            // zero speed, and zero speed priority over towage speed. The zero-speed -1.0 and
            // towage -0.3 are neither saved nor compared with the held value.
            isFailedSpeed.set(isSpeedConstant(speeds))
            isZeroSpeed.set(isAllZero(speeds))
            isTowageSpeed.set(isTowageSpeed(dataService, speeds))

            if(isFailedSpeed.get()) {
                logger.logLine("GPS failed => do nothing")
            } else if(isZeroSpeed.get()) {
                result += -1.0
                logger.logLine("ZERO speed detected => probability becomes -1.0")
            } else if(isTowageSpeed.get()) {
                result += -0.3
                logger.logLine("towage speed is in [0:1] so => -0.3")
            } else {


                // Indexes 0 to 3 rely on getRecentSpeeds(4) having returned four readings.
                val d0 = speeds[0]
                val d1 = speeds[1]
                val d2 = speeds[2]
                val d3 = speeds[3]

                // Only neighbouring pairs are compared. Example: [1.0, 2.0, 2.0, 3.0] has d1 ==
                // d2, which gives -0.05. All four values lie inside (0.5, 4.0), so HIGH_FORCE is
                // added, giving 0.25.
                result = if ((d0 == d1) || (d1 == d2) || (d2 == d3)) {
                    logger.logLine("at least 2 speed values are equal => -0.05")

                    -0.05
                } else 0.0

                if ((d0 > 0.5 && d0 < 4.0) && (d1 > 0.5 && d1 < 4.0) && (d2 > 0.5 && d2 < 4.0) && (d3 > 0.5 && d3 < 4.0)) {
                    logger.logLine("speed condition is true: 0.5 < values < 4.0")

                    result += HIGH_FORCE
                }

                // Example: a fresh 0.25 against a held 0.3 fails the test, so 0.3 is returned from
                // storage. A fresh 0.25 against a held 0.2 is saved and returned.
                if(result >= probability && result > 0.0) {
                    dataService.weatherStore.saveProbability(result, key, "speed", 30)
                } else {
                    result = probability
                    useSavedValue = session != null
                }

                if(useSavedValue) {
                    logger.logLine("Speed force '$result' is taken from storage (saved '${session?.savedAt}', expired '${session?.expiredAt}')")
                } else {
                    logger.logLine("Speed is detected with force '$result'")
                }
            }
        }, {
            logger.logLine("no speed data $it")

            // Missing speed data is treated like a failed GPS, so the later methods use their
            // larger weights.
            isFailedSpeed.set(true)
        })

        return result
    }

    /**
     * Reads eight pitches and compares each of the last three with the average of the five
     * readings before it. A steadily deepening drop scores by how deep the lowest delta is.
     */
    private fun calcPitch1(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        var result = 0.0

        dataService.stageStore.getRecentPitches(8).choose({ pitches ->
            logger.logLine("Pitches1 data: $pitches")

            // These are sliding windows: indexes 0 to 4, 1 to 5 and 2 to 6 serve as the baselines
            // for pitches 5, 6 and 7.
            val avg0 = pitches.subList(0, 5).average()
            val avg1 = pitches.subList(1, 6).average()
            val avg2 = pitches.subList(2, 7).average()

            logger.logLine("Averages: $avg0 $avg1 $avg2")

            val delta5 = pitches[5] - avg0
            val delta6 = pitches[6] - avg1
            val delta7 = pitches[7] - avg2

            logger.logLine("Deltas: $delta5, $delta6, $delta7")

            val session = dataService.weatherStore.createSession(key, "pitch_1")
            val isPresent = session != null
            // The held value is divided by 1.5 before it is compared or returned, while
            // saveProbability stores the undivided fresh result.
            val probability = session?.let { it.value / 1.5 } ?: 0.0
            var useSavedValue = false

            // The deltas must all be negative and strictly falling, for example -0.2, -0.3, -0.6.
            if(delta5 < 0 && delta6 < 0 && delta7 < 0 && delta6 < delta5 && delta7 < delta6) {
                logger.logLine("Condition is true (delta1, delta2, delta3 < 0 and delta3 < delta2 < delta1")


                val minimum = listOf(delta5, delta6, delta7).min()!!

                logger.logLine("Min delta: $minimum")

                // The bands have open upper and closed lower bounds. For the minimum of -0.6 it
                // picks 0.29 with failed speed and 0.15 otherwise. A minimum of -0.1 or higher, or
                // below -2.5, gives 0.0.
                result = when {
                    minimum < -0.1 && minimum >= -0.25 -> { if(isFailedSpeed.get()) {0.20} else {0.05} }
                    minimum < -0.25 && minimum >= -0.5 -> { if(isFailedSpeed.get()) {0.25} else {0.1} }
                    minimum < -0.5 && minimum >= -0.9 -> { if(isFailedSpeed.get()) {0.29} else {0.15} }
                    minimum < -0.9 && minimum >= -2.5 -> { if(isFailedSpeed.get()) {0.25} else {0.10} }
                    else -> { 0.0 }
                }

                if(result >= probability && result > 0.0) {
                    dataService.weatherStore.saveProbability(result, key, "pitch_1", 30)
                } else {
                    result = probability
                    useSavedValue = isPresent
                }
            } else {
                // When the falling pattern is absent, the scaled held value is returned, or 0.0 if
                // none is held.
                result = probability
                useSavedValue = isPresent
            }

            if(useSavedValue) {
                logger.logLine("Pitch_1 force '$result' is taken from storage (saved '${session?.savedAt}', expired '${session?.expiredAt}')")
            } else {
                logger.logLine("Pitch_1 is detected with force $result")
            }
        }, {
            logger.logLine("No pitches1 data $it")
        })

        return result
    }

    /**
     * Reads ten pitches. It penalises a wide spread and rewards at least four of the last five
     * readings sitting clearly below the average of their preceding five.
     */
    private fun calcPitch2(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        var result = 0.0

        dataService.stageStore.getRecentPitches(10).choose({ pitches ->
            logger.logLine("Pitches2 data: $pitches")

            val session = dataService.weatherStore.createSession(key, "pitch_2")
            val isPresent = session != null
            var probability = session?.let { it.value / 1.5 } ?: 0.0
            var useSavedValue = false

            // For i = 0..4, this compares pitch i+5 with the mean of pitches i to i+4, so all ten
            // readings are needed.
            val deltas = (0 until 5).map { i -> pitches[i + 5] - pitches.subList(i, i + 5).average() }
            val deltaLess05Count = deltas.filter { it <= -0.05 }.count()

            logger.logLine("Deltas pitch data: $deltas")
            logger.logLine("$deltaLess05Count delta pitch values <= -0.05 (need 4)")

            val max = pitches.max()!!
            val min = pitches.min()!!



            // A spread over 4 between the highest and lowest pitch subtracts 0.15, which can make
            // the fresh score negative.
            if(max - min > 4) {
              logger.logLine("max-min > 4 decrease by '-0.15'")
              result += -0.15
            }



            if(deltaLess05Count >= 4) {
                if(isFailedSpeed.get()) {
                    result += 0.25
                } else {
                    result += 0.1
                }
            }



            // Example: a spread of 5 together with four deltas at or below -0.05 and failed speed
            // gives -0.15 + 0.25 = 0.10. That is saved only if it is at least the held value
            // divided by 1.5.
            if(result >= probability && result > 0.0) {
                dataService.weatherStore.saveProbability(result, key, "pitch_2", 30)
            } else {
                result = probability
                useSavedValue = isPresent
            }

            if(useSavedValue) {
                logger.logLine("Pitch_2 force $result is taken from storage (saved '${session?.savedAt}', expired '${session?.expiredAt}')")
            } else {
                logger.logLine("Pitch_2 is detected with force $result")
            }
        }, {
            logger.logLine("No pitches2 data $it")
        })

        return result
    }

    /**
     * Reads ten Y-gravity values. LOW_FORCE is given only when reading 5 rises slightly above the
     * mean of readings 0 to 4 and the later readings keep moving.
     */
    private fun calcYForce(dataService: DataService, logger: Logger): Double {
        var result = 0.0

        dataService.stageStore.getRecentGravityY(10).choose({ gravY ->
            logger.logLine("Y-force data: $gravY")

            val session = dataService.weatherStore.createSession(key, "yforce")
            val isPresent = session != null
            var probability = session?.value ?: 0.0
            var yForceFound = false

            val average = gravY.subList(0, 5).average()
            logger.logLine("Y-Force avg: $average")

            // The rise must lie in [0.015, 0.05]. Example: a mean of 0.98 and a reading of 1.01
            // give 0.03, which passes.
            val delta6 = gravY[5] - average
            logger.logLine("Y-Force delta6 $delta6 is in interval [0.015 : 0.05]")

            if(delta6 >= 0.015 && delta6 <= 0.05) {

                // This gives four absolute steps, between readings 5 and 6, 6 and 7, 7 and 8, and
                // 8 and 9.
                val deltas = (5..8).map { i -> Math.abs(gravY[i] - gravY[i + 1]) }
                val countInInterval = deltas.filter { it > 0.001 }.count()

                logger.logLine("Y-Force delta data: $deltas")
                logger.logLine("$countInInterval Y-Force values in interval (0.001 : +inf)")



                // At least three of the four steps must be larger than 0.001. Each branch that
                // fails returns the held value, or 0.0 if none is held.
                if(countInInterval >= 3) {
                    result = LOW_FORCE

                    if(result >= probability && result > 0.0) {
                        dataService.weatherStore.saveProbability(result, key, "yforce", 30)
                    } else {
                        result = probability
                        yForceFound = isPresent
                    }
                } else {
                    result = probability
                    yForceFound = isPresent
                }
            } else {
                result = probability
                yForceFound = isPresent
            }

            if(yForceFound) {
                logger.logLine("Y-Force '$result' is taken from storage (saved '${session?.savedAt}', expired '${session?.expiredAt}')")
            } else {
                logger.logLine("Y-Force is detected with force $result")
            }
        }, {
            logger.logLine("no y-force data $it")
        })

        return result
    }

    /**
     * Reads six rolls and builds two scores from how many consecutive changes fall in [0.11,
     * 1.20], then returns the larger of the two.
     */
    private fun calcRoll(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        var firstRollResult = 0.0
        var secondRollResult = 0.0

        dataService.stageStore.getRecentRolls(6).choose({ rolls ->
            logger.logLine("Rolls data: $rolls")

            val session = dataService.weatherStore.createSession(key, "roll")
            val isPresent = session != null
            var probability = session?.value ?: 0.0
            var rollFound = false

            // Six rolls give five absolute deltas, taken as Float.
            val deltas: List<Float> = (0..(rolls.size - 2)).map { i -> Math.abs(rolls[i] - rolls[i + 1]) }
            val countInInterval = deltas.filter { it >= 0.11 && it <= 1.20 }.count()
            logger.logLine("$countInInterval roll deltas in interval [0.11 : 1.2] (need 4)")



            // Three or more deltas in the band give the secondary 0.05, but only when speed counts
            // as failed. Neither the band count nor the secondary score is saved.
            if(countInInterval > 2) {
                secondRollResult = if(isFailedSpeed.get()) 0.05 else 0.0
            }

            logger.logLine("Roll_2 is detected with force $secondRollResult")



            if(countInInterval >= 4) {
                firstRollResult = if(isFailedSpeed.get()) {
                    0.25
                } else {
                    0.15
                }

                // The primary score is saved only with failed speed. It is still returned without
                // failed speed when it is not below the held value.
                if(firstRollResult >= probability && firstRollResult > 0.0) {
                    if(isFailedSpeed.get()) {
                        dataService.weatherStore.saveProbability(firstRollResult, key, "roll", 30)
                    }
                } else {
                    rollFound = isPresent
                    firstRollResult = probability
                }
            } else {
                rollFound = isPresent
                firstRollResult = probability
            }

            if(rollFound) {
                logger.logLine("Roll_1 force $firstRollResult is taken from storage (saved '${session?.savedAt}', expired '${session?.expiredAt}')")
            } else {
                logger.logLine("Roll_1 is detected with force $firstRollResult")
            }
        }, {
            logger.logLine("No rolls data $it")
        })

        // Example: with three deltas in the band, failed speed and no held value, firstRollResult
        // is 0.0 and secondRollResult is 0.05, so the result is 0.05.
        val result = Math.max(firstRollResult, secondRollResult)
        logger.logLine("Final roll probability is '$result'")
        return 0.0 + result
    }

    /**
     * Reads seven headings and scores the six consecutive headingDelta values. It scores only when
     * every delta has the same sign, and returns 0.0 otherwise.
     */
    private fun calcHeading(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        var result = 0.0

        dataService.stageStore.getTopHeadings(7).choose({ headings ->
            logger.logLine("Headings data: $headings")

            // headingDelta is applied to each neighbouring pair in list order, so the sign depends
            // on its argument order.
            val deltas = (0..(headings.size - 2)).map { i -> headingDelta(headings[i], headings[i + 1]) }
            logger.logLine("deltas: $deltas")



            // A zero delta counts as both positive and negative, so all zeros make both flags
            // true.
            val allPositive = deltas.all { it >= 0 }
            val allNegative = deltas.all { it <= 0 }
            logger.logLine("allPositive=$allPositive allNegative=$allNegative")

            var headingProbability = 0.0

            if (allPositive || allNegative) {
                val countLess01 = deltas.filter { Math.abs(it) < 0.1 }.count()
                val countInInterval = deltas.filter { Math.abs(it) >= 0.1 && Math.abs(it) <= 5.0 }.count()
                // This compares for exact 0.0f. Near-zero deltas count only in countLess01.
                val zeroCount = deltas.filter { Math.abs(it) == 0.0f }.count()
                val has10Delta = deltas.any { Math.abs(it) > 10 }
                val hasDeltaBiggerThan2 = deltas.any { Math.abs(it) >= 2 }



                val session = dataService.weatherStore.createSession(key, "heading")
                var probability = 0.0
                var useSavedData = false

                // A held value is taken as the starting probability and marked as coming from
                // storage.
                if(session != null) {
                    probability += session.value
                    useSavedData = true
                }


                // A fresh 0.1 is stored only when nothing positive is held and speed counts as
                // failed. It is kept under "heading" with 5 instead of the 30 the other signals
                // use.
                if(countInInterval >= 3 && probability == 0.0) {
                    probability += if(isFailedSpeed.get()) {0.1} else {0.0}

                    if(probability > 0) {
                        dataService.weatherStore.saveProbability(probability, key, "heading", 5)

                        useSavedData = false
                    }
                }


                when {
                    // The branches are checked in order, so six zero deltas give -1.0 even though
                    // they also meet the countLess01 test. The stored probability is used only
                    // when the three pattern branches do not match.
                    zeroCount >= 6 -> { headingProbability = -1.0; logger.logLine("all abs heading deltas = 0 => probability => $headingProbability") }
                    countLess01 >= 6 -> { headingProbability = if(isFailedSpeed.get()) {-0.2} else {0.0}; logger.logLine("all abs heading deltas < 0.1 => probability => $headingProbability") }
                    // Five in-band deltas that are strictly one-signed, with at least one abs
                    // delta of 2 or more, give 0.3 with failed speed and 0.15 otherwise. Example:
                    // deltas 2.5, 1.0, 0.5, 0.3, 0.2, 0.15 qualify.
                    countInInterval >= 5 -> {
                        val countNegative = deltas.filter { it < 0 }.count()
                        val countPositive = deltas.filter { it > 0 }.count()

                        if(countPositive >= 5 || countNegative >= 5) {
                            logger.logLine("5 or more deltas are positive or negative")

                            if(hasDeltaBiggerThan2) {
                                logger.logLine("At least one abs delta is bigger than 2.0")

                                headingProbability = if(isFailedSpeed.get()) {0.3} else {0.15}

                                logger.logLine("$countInInterval abs heading delta values in interval (0.1 : 5.0) and abs delta > 2 and equal sign => probability => $headingProbability")
                            } else {
                                headingProbability = 0.0
                            }
                        } else {
                            headingProbability = 0.0
                        }
                    }
                    // This branch is reached only when fewer than five deltas lie in the band and
                    // the zero and small-delta tests fail.
                    probability > 0 -> { headingProbability = probability; logger.logLine("$countInInterval abs heading delta values in interval (0.1 : 5.0) => probability => $headingProbability"); if(useSavedData) {logger.logLine("TAKEN FROM STORAGE")} }
                    else -> { headingProbability = 0.0 }
                }




                // A jump over 10 degrees subtracts 0.20 after the branch choice, so a 0.15 heading
                // becomes -0.05.
                if(has10Delta) {
                    logger.logLine("At least one delta > 10 degrees => additional check is detected => probability decreased => -0.20")
                    headingProbability += -0.20
                }

            }

            result += headingProbability
            logger.logLine("Heading is detected with probability is $headingProbability")
        }, {
            logger.logLine("No headings data $it")
        })

        return result
    }

    /**
     * Uses only the total count in the heading repository, not the heading values themselves.
     */
    private fun calcHeadingChange(dataService: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        val totalHeadingCount = dataService.stageStore.getHeadingRepository().count()

        var result = 0.0

        // 25 or more stored headings subtract 0.30 with failed speed and 0.15 otherwise. Fewer add
        // nothing.
        if(totalHeadingCount >= 25) {
            val force = if(isFailedSpeed.get()) {
                -0.30
            } else {
                -0.15
            }

            result += force
            logger.logLine("Heading changing is detected with force '$force'")
        } else {
            logger.logLine("Heading changing is not detected (count = '$totalHeadingCount')")
        }

        logger.logLine("Heading change adds '$result'")
        return result
    }

    private fun isTowageSpeed(dataService: DataService, speeds: List<Float>): Boolean {
        return false
    }

    /**
     * LOW_FORCE is the Y-force score, and HIGH_FORCE is the bonus for four speeds between 0.5 and
     * 4.0.
     */
    companion object {
        private val LOW_FORCE = 0.1
        private val HIGH_FORCE = 0.3
    }
}
