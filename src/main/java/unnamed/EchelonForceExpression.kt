/*
 * Scores a transition by adding seven signed force components taken from recent pitch, altitude,
 * pressure and sound readings plus departure timing. calculateProbability calls the seven private
 * compute methods in a fixed order, sharing one TextBoxLogger, then returns their plain sum with
 * that logger as a success result. The pitch_1, pitch_2 and sound components save positive
 * detections in the weather store under this expression's key with a time to live. On later calls,
 * when the fresh detection is weaker, they reuse the stored value, so a signal outlasts the live
 * data that produced it.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The type label passed to TransitionExpression is the fixed string "EchelonExpression".
 * baseProbability is only forwarded and is not read in this class.
 */
class EchelonForceExpression(
    id: String,
    title: String,
    baseProbability: Double
) : TransitionExpression(id, "EchelonExpression", title, baseProbability) {

    /**
     * The now argument is not read; the timer and the pitch_1 decay call Date() themselves.
     */
    override fun calculateProbability(
        realmWrapper: RealmWrapper,
        now: Date
    ): Observable<CalculationResult> = withRealmComputationValue(realmWrapper) { dataService ->
        val logger = TextBoxLogger()
        val pitch1 = computePitch1(logger, dataService)
        val pitch2 = computePitch2(logger, dataService)
        val pitch3 = computePitch3(logger, dataService)
        val altitude = computeAltitude(logger, dataService)
        val pressure = computePressure(logger, dataService)
        val timer = computeTimer(logger, dataService)
        val sound = computeSound(logger, dataService)

        // The sum is not clamped and can be negative, e.g. pitch1 0.15 + timer 0.11 + pressure
        // -0.3 = -0.04.
        val sum = pitch1 + pitch2 + pitch3 + altitude + pressure + timer + sound
        logger.logLine("pressure=${pressure} pitch1=${pitch1} pitch2=${pitch2} pitch3=${pitch3} " +
                " altitude=${altitude} sound=${sound} timer=${timer} TOTAL=${sum}")
        CalculationResult.SuccessResult(sum, logger)
    }

    /**
     * Returns 0.15, -0.15, a decayed stored value, or 0 when getRecentPitches(37) takes choose's
     * second branch.
     */
    private fun computePitch1(logger: Logger, dataService: DataService): Double {
        var pitch1Value = 0.0
        dataService.stageStore.getRecentPitches(37)
            .choose({
                logger.logLine("Pitches data: $it")
                var oldPitchValue = 0.0
                var isFromStorage = false
                // A stored pitch_1 entry becomes the floor for this call's force and marks the
                // result as coming from storage unless a stronger detection replaces it.
                val pitch1StorageValue = dataService.weatherStore.createSession(key, "pitch_1")
                pitch1StorageValue?.also { stored ->
                    isFromStorage = true
                    oldPitchValue = stored.value
                }
                // The list must hold at least 37 values, or subList throws; the windows hold 7, 5,
                // 10 and 15 readings.
                val first = it.subList(0, 7)
                val second = it.subList(7, 12)
                val third = it.subList(12, 22)
                val fourth = it.subList(22, 37)

                logger.logLine("First data: $first")
                logger.logLine("Second data: $second")
                logger.logLine("Third data: $third")
                logger.logLine("Fourth data: $fourth")

                // The !! cannot fail here because every window and the full list are non-empty.
                val firstMin = first.min()!!
                val allMin = it.min()!!
                val allMax = it.max()!!
                // The spread of all 37 values is used later to cancel a detection on a nearly flat
                // series.
                val deltaAllValues = allMax - allMin

                logger.logLine("Min value: '$firstMin'")
                logger.logLine("Finding 2 values < min1...")

                val foundValues = second
                    .filter { v -> v < firstMin }

                // The condition flags mark failures, and each later check runs only while every
                // earlier flag is false.
                var condition1 = false
                if (foundValues.size < 2) {
                    condition1 = true
                    logger.logLine("Not found")
                } else {
                    logger.logLine("Found")
                }

                //check if deltas between min1 and founded values are in [0.1...3]
                var condition2 = false
                if (!condition1) {
                    logger.logLine("Found values: $foundValues")
                    logger.logLine("Checking deltas in [0.1:3]")
                    // any stops at the first gap outside [0.1, 3], and not() turns the result into
                    // a pass, e.g. firstMin 20 with found values 19.5 and 16 fails on the gap of
                    // 4.
                    foundValues.any { v ->
                        val deltaFirstMin1SecondValue = firstMin - v
                        val deltaMatch = deltaFirstMin1SecondValue < 0.1 || deltaFirstMin1SecondValue > 3
                        if (deltaMatch) {
                            logger.logLine("Failed delta: '$deltaFirstMin1SecondValue'")
                        }
                        deltaMatch

                    }.not().also {
                        if (!it) {
                            condition2 = true
                        }
                    }

                }

                val secondMin = second.min()!!
                logger.logLine("Second Min value: '$secondMin'")

                //check if values of the third arr are > min2 but not more than x1.5
                var condition3 = false
                if (!condition1 && !condition2) {
                    logger.logLine("Checking third arr deltas > min2 but not more than x1.5")

                    // With secondMin 10, only third-window values in (10, 15] are counted.
                    val foundValuesThirdArr = third
                        .count { v -> v > secondMin && v/secondMin <= 1.5 }

                    //at least 7 values should be > min2
                    if (foundValuesThirdArr >= 7) {
                        logger.logLine("OK")
                    } else {
                        logger.logLine("Failed")
                        condition3 = true
                    }
                }

                // The +0.15 needs the fourth window's drop to be under 17% of its first value,
                // e.g. 20 → 18 gives 2 < 3.4. A rising window gives a negative drop and also
                // passes.
                var pitch1Force = 0.0

                //if delta between first and last values from the fourth arr < than 17 percent => +0.15
                if (!condition1
                    && !condition2
                    && !condition3
                    && fourth.first() - fourth.last() <
                        fourth.first() * 0.17) {

                    logger.logLine("Delta between first and last values from the fourth arr: " +
                            "'$deltaAllValues' < 17 percent from first val from 3 arr")
                    pitch1Force += 0.15
                }
                if (pitch1Force < oldPitchValue || pitch1Force <= 0.0) {
                    pitch1Force = oldPitchValue
                } else {
                    // The TTL unit is saveProbability's default because no ttlTimeUnit is given,
                    // unlike pitch_2.
                    dataService.weatherStore.saveProbability(
                        value = pitch1Force,
                        expression = key,
                        previousState = "pitch_1",
                        ttl = 30
                    )
                    // After a fresh save, this value counts as live, so the flat-series check
                    // below can apply to it.
                    isFromStorage = false
                }

                //if overall delta max-min < 0.9 degrees => force is set to -0.15
                if (pitch1Force > 0
                    && deltaAllValues < 0.9
                    && !isFromStorage) {

                    logger.logLine("Overall delta max-min < 0.9 degrees => DECREASED by -0.15")
                    // This replaces the force instead of subtracting from it. The store still
                    // holds 0.15, so a later call with no new detection reuses 0.15 and skips this
                    // check.
                    pitch1Force = -0.15
                }

                if (isFromStorage) {
                    // The entry is read again only to get savedAt. If it is now missing, nothing
                    // is added and the result stays 0.
                    val savedAt = dataService.weatherStore.createSession(key, "pitch_1")?.savedAt
                    // The decay loses 0.12 for every 5 units of differenceIn, e.g. a difference of
                    // 10 gives 0.15 × (1 − 2 × 0.12) = 0.114. A difference above about 41 turns
                    // the stored force negative.
                    if (savedAt != null) {
                        // the stored force fades with the time passed since it was saved
                        pitch1Force = pitch1Force * (1 - ((Date().differenceIn(
                            savedAt
                        ) / 5) * 0.12))

                        pitch1Value += pitch1Force
                        logger.logLine(
                            "Pitch_1 force '%.2f' is taken from storage (saved '" +
                                    pitch1StorageValue?.savedAt + "', expired '" +
                                    pitch1StorageValue?.expiredAt + "')"
                        )
                    }
                } else {
                    pitch1Value += pitch1Force
                    logger.logLine("Pitch_1 is detected with force '$pitch1Force'")
                }


            }, {
                logger.logLine("No pitches data $it")
            })
        return pitch1Value
    }

    /**
     * Scores 0.13 when the latest 58 pitches end close to where they started and close to index
     * 29. Otherwise it reuses a stored pitch_2 value that has not expired.
     */
    private fun computePitch2(logger: Logger, dataService: DataService): Double {
        var pitch2Value = 0.0
        dataService.stageStore.getRecentPitches(58)
            .choose({
                logger.logLine("Pitches data: $it")

                val pitch2StorageValue = dataService.weatherStore.createSession(key, "pitch_2")
                // A missing entry gives a floor of 0, so any detection is saved.
                var pitch2Force = pitch2StorageValue?.value ?: 0.0
                // Both gaps must be below 0.3, e.g. values 5.0 at index 0, 5.2 at index 29 and 5.1
                // last give 0.1 and 0.1, which match.
                val delta132 = abs(it.first() - it.last())
                logger.logLine("delta1 1-58: '$delta132'")
                val delta129 = abs(it[29] - it.last())
                logger.logLine("delta1 1-29: '$delta129'")

                val match = delta132 < 0.3 && delta129 < 0.3
                var isFromStorage = false

                var detectedForce = 0.0
                if (match) {
                    logger.logLine("Deltas are OK")
                    detectedForce = 0.13
                }
                // An equal detection still saves again, which renews the seven-second lifetime.
                if (detectedForce >= pitch2Force && detectedForce > 0.0) {
                    dataService.weatherStore.saveProbability(
                        value = detectedForce,
                        expression = key,
                        previousState = "pitch_2",
                        ttl = 7,
                        ttlTimeUnit = TimeUnit.SECONDS
                    )
                    pitch2Force = detectedForce
                } else {
                    // Without a fresh save the stored value stays in pitch2Force and is added only
                    // if positive.
                    isFromStorage = pitch2StorageValue != null
                }
                if (pitch2Force > 0.0) {
                    pitch2Value += pitch2Force
                    if (isFromStorage) {

                        logger.logLine(
                            "Pitch_2 force '$pitch2Force' is taken from storage (saved '" +
                                    pitch2StorageValue?.savedAt + "', expired '" +
                                    pitch2StorageValue?.expiredAt + "')"
                        )
                    } else {
                        logger.logLine("Pitch_2 is detected with force '$pitch2Force'")
                    }
                }
            }, {
                logger.logLine("No pitches data $it")
            })
        return pitch2Value
    }

    /**
     * The result is either -0.1 or 0.
     */
    private fun computePitch3(logger: Logger, dataService: DataService): Double {
        var pitch3Value = 0.0
        dataService.stageStore.getRecentPitches(10)
            .choose({ data ->
                logger.logLine("Pitches data: $data")

                // An empty list has no value in range, so it also gets the -0.1.
                val match = data.any {
                    it in -0.3..2.5
                }

                if (!match) {
                    logger.logLine("Values in [-0.3...2.5] not found => probability is decreased by '-0.1'")
                    pitch3Value += -0.1
                }

            }, {
                logger.logLine("No pitches data $it")
            })
        return pitch3Value
    }

    /**
     * Applies -0.2 when the six latest altitudes, all positive, differ by more than 50 between the
     * first and the last.
     */
    private fun computeAltitude(logger: Logger, dataService: DataService): Double {
        var altitudeValue = 0.0
        dataService.stageStore.getRecentAltitudes(6).choose({
            logger.logLine("Altitude data: $it")
            // Any value at or below 0 skips the check entirely. An empty list passes this test,
            // and first() then throws.
            it.any { v -> v <= 0 }.not().also { condition1 ->
                if (condition1) {
                    val absDeltaAltitude = abs(it.first() - it.last())
                    logger.logLine("Overall abs altitude delta for 6 seconds '$absDeltaAltitude'")
                    if (absDeltaAltitude > 50) {
                        logger.logLine("Delta > 50 => probability decreased by the value '-0.2'")
                        altitudeValue += -0.2
                    }
                }
            }
        }, {
            logger.logLine("No altitude data $it")
        })
        return altitudeValue
    }

    /**
     * Compares readings nine steps apart twice, index 9 against 0 and index 10 against 1. The list
     * must hold 11 values.
     */
    private fun computePressure(logger: Logger, dataService: DataService): Double {
        var pressureValue = 0.0
        dataService.stageStore.getRecentPressures(11).choose({
            // A single reading equal to -1.0f skips the whole component and its logging.
            it.any { v -> v == -1.0f }.not().also {condition1 ->
                if(condition1) {
                    logger.logLine("Preasure data: $it")
                    var pressureForce = 0.0

                    val i10i1P = it[9] - it[0]
                    val i11i2P = it[10] - it[1]

                    // Both differences below 0.002 give +0.3. Exactly 0.002 matches no branch and
                    // adds nothing.
                    if (abs(i10i1P) < 0.002 && abs(i11i2P) < 0.002) {
                        pressureForce = 0.3
                        logger.logLine(
                            "i10-i1&&i11-i2 IN (-0.002: 0.002) >> ADDED ${0.3}"
                        )
                    } else {

                        // The two penalties stack, e.g. differences 0.005 and -0.006 give -0.2 +
                        // -0.1 = -0.3. Differences 0.003 and 0.001 give 0.
                        if (abs(i10i1P) > 0.004 && abs(i11i2P) > 0.004) {
                            pressureForce += -0.2
                            logger.logLine(
                                "i10-i1&&i11-i2 NOT IN (-0.004: 0.004) >> ADDED ${-0.2}"
                            )
                        }

                        if (abs(i10i1P) > 0.002 && abs(i11i2P) > 0.002) {
                            pressureForce += -0.1
                            logger.logLine(
                                "i10-i1&&i11-i2 NOT IN (-0.002: 0.002) >> ADDED ${-0.1}"
                            )
                        }
                    }
                    logger.logLine("OVERALL HEADING ADDING $pressureForce")
                    pressureValue += pressureForce
                }
            }
        }, {
            logger.logLine("No pressure data $it")
        })
        return pressureValue
    }

    /**
     * Grows linearly with the time since actual departure, reaching 0.22 at the planned echelon
     * time.
     */
    private fun computeTimer(logger: Logger, dataService: DataService): Double {

       // The planned time comes from cache.computeActualDeparture and the actual one from
       // cache.actualDeparture. If either is null, nothing is logged and 0 is returned.
       val plannedEchelonTime = cache.computeActualDeparture(dataService, logger)
        val actualDepartureTime = cache.actualDeparture(dataService, logger)
        var timerValue = 0.0
        if (plannedEchelonTime != null && actualDepartureTime != null) {

            val currTime = Date()
            logger.logLine("Curr time: $currTime plan echelon time: $plannedEchelonTime " +
                    "act departure time: $actualDepartureTime")

            val diffPlanFromDeparture = plannedEchelonTime.differenceIn(
                actualDepartureTime
            )
            logger.logLine("Seconds for planned echelon after departure:$diffPlanFromDeparture")

            val diffCurrFromDeparture = currTime.differenceIn(
                actualDepartureTime
            )
            logger.logLine("Seconds after departure:$diffCurrFromDeparture")

            // For example, a planned offset of 600 and a current offset of 300 give 0.22 × 300 /
            // 600 = 0.11. After the planned time the value exceeds 0.22.
            val timerCoefficient = (0.22 * diffCurrFromDeparture) / diffPlanFromDeparture
            if (timerCoefficient > 0) {
                timerValue += timerCoefficient
                logger.logLine("Timer detected with force: '$timerCoefficient'")
            } else {
                // This branch runs when the coefficient is zero or negative, even though both
                // times are present.
                logger.logLine("No 'plannedEchelon' or 'actualDeparture' is presenting")
            }
        }
        return timerValue
    }

    /**
     * Scores 0.17 when at least 20 of the top 25 audio levels are below the average level measured
     * since the taxiing stage was entered. It reuses a stored sound value otherwise.
     */
    private fun computeSound(logger: Logger, dataService: DataService): Double {

        var soundRes = 0.0
        dataService.stageStore.getAudioRepository().getTopLevels(25).choose({ data ->
            logger.logLine("Sound data: $data")

            val soundStorageValue = dataService.weatherStore.createSession(key, "sound")
            var soundForce = soundStorageValue?.value ?: 0.0
            val audioRepository = dataService.stageStore.getAudioRepository()
            // When no taxiing history exists, getAverageLevel receives null as its start time.
            val passedHistory = dataService.taskStore.getStageHistoryById("taxiing")

            val average: Double? = audioRepository.getAverageLevel(
                passedHistory?.enterAt
            )

            // A null average makes every comparison false, so the count is 0 and no fresh
            // detection is possible.
            val countValuesLess: Int =
                data.count { average != null && it < average }

            var isFromStorage = false
            var detectedForce = 0.0
            if (countValuesLess >= 20) {
                detectedForce = 0.17
            }
            // The stored value acts as a floor, the same as for pitch_2, with a TTL of 60 in
            // saveProbability's default unit.
            if (detectedForce >= soundForce && detectedForce > 0.0) {
                dataService.weatherStore.saveProbability(
                    value = detectedForce,
                    expression = key,
                    previousState = "sound",
                    ttl = 60
                )
                soundForce = detectedForce
            } else {
                isFromStorage = soundStorageValue != null
            }

            if (soundForce > 0.0) {
                soundRes += soundForce
                if (isFromStorage) {

                    logger.logLine(
                        "Sound force '$soundForce' is taken from storage (saved '" +
                                soundStorageValue?.savedAt + "', expired '" +
                                soundStorageValue?.expiredAt + "')"
                    )
                } else {
                    logger.logLine("Sound is detected with force '$soundForce'")
                }
            }
        }, {
            logger.logLine("No sound data $it")
        })
        return soundRes
    }
}
