/*
 * Scores an acceleration transition by adding up eleven force terms, each built from a short
 * window of recent readings (speed, pitch, roll, turbulence, gravity Y, audio levels, headings) or
 * from a timer. It returns the sum together with a text log of how each term was reached.
 * calculateProbability creates shared AtomicBoolean flags and calls the force methods in a fixed
 * order, because speedForce and taxiingForce set flags that later methods read. Each data method
 * fetches the latest N values and hands choose two lambdas: one scores the values, the other logs
 * that data is missing. The pitch, sound and heading terms also read and write weatherStore
 * sessions keyed by key and a term name, so a value saved earlier can outweigh or replace a fresh
 * result.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class AccelerationExpression(id: String, title: String, baseProbability: Double) : TransitionExpression(
    id,
    "AccelerationExpression",
    title,
    baseProbability
) {
    /**
     * Runs all scoring inside withRealmComputationValue with a DataService and returns a
     * SuccessResult that carries the summed forces and the log built along the way.
     */
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper) { dataService ->
            val log = TextBoxLogger()

            // AtomicBoolean serves as a mutable holder that is passed by reference, so one force
            // method can set a flag that a later one reads; all of this happens in call order
            // within this block.
            val isFailedSpeed = AtomicBoolean(false)
            val isZeroSpeed = AtomicBoolean(false)
            val isMoreThan40KnotsSpeed = AtomicBoolean(false)
            val isTaxiing = AtomicBoolean(false)

            // speedForce must run first because it fills isFailedSpeed, isZeroSpeed and
            // isMoreThan40KnotsSpeed. Nothing below reads isZeroSpeed again, and gForce and the
            // heading methods receive isFailedSpeed in parameters of other names.
            val speedForce = speedForce(log, dataService, isFailedSpeed, isZeroSpeed, isMoreThan40KnotsSpeed)
            val pitchForce = pitchForce(log, dataService, isFailedSpeed, isMoreThan40KnotsSpeed)
            val rollForce = rollForce(log, dataService)
            val gForce = gForce(log, dataService, isFailedSpeed)
            val yForce = yForce(log, dataService)
            val sound1Force = soundForce(log, dataService, isFailedSpeed)
            val sound2Force = sound2Force(log, dataService)
            // taxiingForce sets isTaxiing, so it has to stay ahead of the two heading calls that
            // receive that flag as isTimerExpired.
            val timerForce = taxiingForce(log, dataService, isTaxiing)
            val heading1Force = prognosedHeadingForce(log, dataService, isFailedSpeed, isTaxiing)
            val heading2Force = possibleHeadingForce(log, dataService, isFailedSpeed, isTaxiing)
            val heading3Force = headingForce(log, dataService, isFailedSpeed)

            // The terms are summed with no clamping, so total can go negative. For example, -0.2
            // from speedForce, -0.2 from pitchForce and -0.1 from rollForce give -0.5 when nothing
            // else scores.
            val total = speedForce
                .plus(pitchForce)
                .plus(rollForce)
                .plus(gForce)
                .plus(yForce)
                .plus(sound1Force)
                .plus(sound2Force)
                .plus(timerForce)
                .plus(heading1Force)
                .plus(heading2Force)
                .plus(heading3Force)

            log.logLine("speed=$speedForce pitches=$pitchForce rolls=$rollForce gForce=$gForce yForce=$yForce sound1=$sound1Force sound2=$sound2Force timer=$timerForce heading1=$heading1Force heading2=$heading2Force heading3=$heading3Force TOTAL=$total")

            CalculationResult.SuccessResult(total, log)
        }
    }

    /**
     * Scores the three most recent speeds and sets the three speed flags as a side effect. If
     * there are no speeds, the fallback lambda marks speed as failed, so every later reader treats
     * it that way.
     */
    fun speedForce(
        log: Logger,
        dataService: DataService,
        isFailedSpeed: AtomicBoolean,
        isZeroSpeed: AtomicBoolean,
        isMoreThan40KnotsSpeed: AtomicBoolean
    ) : Double {
        var result = 0.0

        val speeds = dataService.stageStore.getRecentSpeeds(3)
        speeds
            .choose({ speeds ->
                isFailedSpeed.set(isSpeedConstant(speeds))
                // The flags are set before any branching so they hold even when this method adds
                // nothing.
                isZeroSpeed.set(isAllZero(speeds))
                isMoreThan40KnotsSpeed.set(hasSpeedAbove40(speeds))

                log.logLine("Speeds data: $speeds")
                // Zero speed is checked before a failed reading, and the thresholds are only
                // checked when neither holds.
                if (isZeroSpeed.get()) {
                    result -= 0.2
                    log.logLine("Speed is zero => force decreased by value -0.2")
                } else if (isFailedSpeed.get()) {
                    log.logLine("GPS failed")
                } else {
                    // Example: speeds 32, 35, 38 give count 3 for +0.3, and since all are below 40
                    // the result also loses 0.1, for a net 0.2.
                    val count = speeds.count { it >= 30 }
                    log.logLine("$count speed values in interval [30.0 : +inf) (need 3)")
                    if (count == 3) {
                        result += 0.3
                        log.logLine("Speed is detected with force '0.3'")
                    }
                    if (speeds.all { it < 40.0f }) {
                        result -= 0.1
                    }
                }
            },
                { log.logLine("No speed data $it"); isFailedSpeed.set(true) })

        return result
    }

    /**
     * Looks for a rising nose-up pitch pattern in the last ten pitches and combines it with a
     * stored "pitch" probability. It reads the speed flags that speedForce set.
     */
    fun pitchForce(
        log: Logger,
        dataService: DataService,
        isFailedSpeed: AtomicBoolean,
        isMoreThan40KnotsSpeed: AtomicBoolean
    ) : Double {
        var newForce = 0.0

        val pitches = dataService.stageStore.getRecentPitches(10)
        pitches
            .choose({ pitches ->
                log.logLine("Pitches data: $pitches")
                // The indexing below needs at least ten pitches. For i from 0 to 4, each delta is
                // pitch i+5 minus the mean of the five pitches before it. Example: five pitches of
                // 1.0 followed by 4.0 give a delta of 3.0, which is counted.
                val deltas = LinkedList<Float>()
                var deltasCount = 0
                for (i in 0..4) {
                    val pitchAvg = pitches.subList(i, i + 5).average().toFloat()
                    val delta = pitches[i + 5].minus(pitchAvg)
                    if (delta >= 2 && delta <= 10) {
                        deltasCount++
                    }
                    deltas.add(delta)
                }
                log.logLine("Deltas: $deltas")
                log.logLine("$deltasCount pitch delta values in interval (2.0 : 10.0) (need 4)")

                val isTakeoff = deltasCount >= 4
                var isTakeoffIncreasing = false
                if (isTakeoff) {
                    // With five deltas this checks the windows starting at 0 and 1. Either the
                    // first three or the last three values of a window must rise strictly, and
                    // pitches 8 to 10 must all exceed 4.
                    for (i in 0 until deltas.size - 3) {
                        val v1 = deltas[i]
                        val v2 = deltas[i + 1]
                        val v3 = deltas[i + 2]
                        val v4 = deltas[i + 3]

                        val aMin = (v1 < v2) && (v2 < v3)
                        val aMax = (v2 < v3) && (v3 < v4)
                        if ((aMin || aMax) && (pitches[7] > 4 && pitches[8] > 4 && pitches[9] > 4)){
                            isTakeoffIncreasing = true
                            break
                        }
                    }
                }

                // A non-null session carries a previously saved value plus savedAt and expiredAt.
                // Without one, the prior probability starts at 0.0.
                val newKey = dataService.weatherStore.createSession(key, "pitch")
                var prevProbability = newKey?.value ?: 0.0
                var fromStorage = newKey != null

                // These penalties only affect additionalForce, which is read solely in the takeoff
                // branch. They lower the candidate that may be saved, not newForce directly.
                var additionalForce = if (pitches[7] < 4 && pitches[8] < 4 && pitches[9] < 4) {
                    log.logLine("p8, p9, p10 all values < 4.0 => additional check is detected => provavility is increased by -0.15")
                    -0.15
                } else {
                    0.0
                }.plus(if(pitches.subList(8, 10).average().toFloat() - pitches.subList(0, 3).average().toFloat() < 3) {
                        log.logLine("avg(p8...p10) - avg(p1...p3) < 3  => additional check is detected => provavility is increased by -0.2")
                        -0.2
                    } else {
                        0.0
                    })

                val value = pitches.last() - pitches.first()
                if (isTakeoffIncreasing) { //takeoff case
                    val pitchFirstEndLastDiffValue = value
                    if (pitchFirstEndLastDiffValue > 7) {
                        additionalForce += 0.15
                        log.logLine("Last & first pitch difference > 7 => probability is increased by 0.15")
                    }

                    if (!isMoreThan40KnotsSpeed.get() && !isFailedSpeed.get()
                        && !(pitchFirstEndLastDiffValue > 4f && pitchFirstEndLastDiffValue < 15f)
                        && !(pitches[9] > 10f && pitches[9] < 18f)) {
                        additionalForce += -0.2
                        log.logLine("All speed less than 40 kts and pitch diff not in [4:15] and last pitch not in [10:18] '-0.2'")
                    }

                    // A value is saved for 30 minutes only when it is positive and not below the
                    // stored one. Example: -0.15 - 0.2 + 0.15 = -0.2 is never saved, and the
                    // stored value is kept.
                    if ((additionalForce >= prevProbability) && additionalForce > 0) {
                        prevProbability = additionalForce
                        fromStorage = false
                        dataService.weatherStore
                            .saveProbability(
                                additionalForce,
                                key,
                                "pitch",
                                30, TimeUnit.MINUTES
                            )
                    }
                }

                // A positive prior, whether stored or just saved, is added, and a last-minus-first
                // difference above 7 adds another 0.15. Otherwise the -0.2 penalty applies when
                // speed is not above 40 or has failed, and both pitch ranges are missed.
                if(prevProbability > 0.0) {
                    newForce += prevProbability
                    if (fromStorage) {
                        log.logLine("Pitch force '$prevProbability' is taken from storage (saved '${newKey?.savedAt}', expired '${newKey?.expiredAt}')")
                    } else {
                        log.logLine("Pitch is detected with force '$prevProbability'")
                    }

                    if (value > 7) {
                        newForce += 0.15
                        log.logLine("Last & first pitch difference > 7 => provavility is increased by 0.15")
                    }
                } else if ((!isMoreThan40KnotsSpeed.get() || isFailedSpeed.get())
                    && !(value > 4f && value < 15f)
                    && !(pitches[9] > 10f && pitches[9] < 18f)) {
                    newForce += -0.2
                    log.logLine("Pitch is NOT detected >>> ADDED force '-0.2'")
                }
            },
                { log.logLine("No pitches data $it") })

        return newForce
    }

    /**
     * Treats a very steady roll as a sign against the transition. Seven rolls give six absolute
     * deltas, and at least five of them below 0.07 subtract 0.1.
     */
    private fun rollForce(
        log: Logger,
        dataService: DataService
    ) : Double {
        var force = 0.0

        val rolls = dataService.stageStore.getRecentRolls(7)
        rolls
            .choose({ rolls ->
                log.logLine("Rolls data: $rolls")
                val deltas = (0 until rolls.size - 1)
                    .map({ i -> kotlin.math.abs(rolls[i + 1] - rolls[i]) })
                val count = deltas.count { it < 0.07 }
                log.logLine("$count abs roll deltas in interval [0.0 : 0.07] (need 5)")
                if (count >= 5) {
                    force += -0.1
                    log.logLine("Roll is detected  - decrease total probability with force '-0.1'")
                }
            }, { log.logLine("No roll data $it") })

        return force
    }

    /**
     * Eleven turbulence readings give ten absolute neighbour deltas. If at least seven fall in
     * [0.03, 0.1], 0.1 is added. The flag named isZeroSpeed is the isFailedSpeed passed by the
     * caller.
     */
    private fun gForce(log: Logger, dataService: DataService, isZeroSpeed: AtomicBoolean): Double {
        var newForce = 0.0

        val gForces = dataService.stageStore.getRecentTurbulence(11)
        gForces.choose({ turbs ->
            log.logLine("G-forces data: $turbs")
            val deltas = (0 until turbs.size - 1)
                .map({ i -> kotlin.math.abs(turbs[i] - turbs[i + 1]) })
            val count = deltas.count { it >= 0.03 && it <= 0.1 }
            log.logLine("$count g-force deltas in interval [0.03 : 0.1] (need 7)")
            if (count >= 7) {
                newForce += if (isZeroSpeed.get()) 0.1 else 0.1
                log.logLine("G-force is detected with force '${if (isZeroSpeed.get()) 0.1 else 0.1}'")
            }
        }, { log.logLine("No g-force data $it") })

        return newForce
    }

    /**
     * Uses seven gravity-Y values and needs all seven, since indexes 5 and 6 are read.
     */
    private fun yForce(log: Logger, dataService: DataService) : Double {
        var addedValue = 0.0
        var smallAddedValue = 0.05
        var rightAddedValue = 0.05

        val yForces = dataService.stageStore.getRecentGravityY(7)
        yForces.choose({ gravY ->
            log.logLine("Y-forces data: $gravY")
            val firstAvg = gravY.subList(0, 5).average().toFloat()
            log.logLine("Y-force first avg:$firstAvg")
            // Example: five readings of 1.0 and a sixth of 0.9 give delta6 = -0.1, which is inside
            // (-0.2, -0.04), so 0.05 is added.
            val delta6 = gravY[5] - firstAvg
            log.logLine("Y-force delta6: $delta6 (should be in (-0.2;-0.04))")
            if (delta6 > -0.2 && delta6 < -0.04) {
                addedValue += smallAddedValue
                log.logLine("Y-force is detected with force '$smallAddedValue'(delta6 in (-0.2 : -0.04))")

                // The second mean covers readings 2 to 7, which includes the seventh reading
                // itself, and delta7 is that reading minus the mean. A larger delta7 than delta6
                // adds another 0.05, for at most 0.1.
                val secondAvg = gravY.subList(1, 7).average().toFloat()
                log.logLine("Y-force second avg:$secondAvg")
                val delta7 = gravY[6] - secondAvg
                if (delta7 > delta6) {
                    addedValue += rightAddedValue
                    log.logLine("Additional y-force is detected with force '$rightAddedValue'(delta7 > delta6)")
                }
            }
        }, { log.logLine("No y-force data $it") })

        return addedValue
    }

    /**
     * Scores twelve audio levels through eight five-value moving averages and merges the result
     * with a stored "sound" probability that is kept for 30 minutes.
     */
    private fun soundForce(
        log: Logger,
        dataService: DataService,
        isFailedSpeed: AtomicBoolean
    ) : Double {
        var finalForce = 0.0

        val sounds = dataService.stageStore.getAudioRepository().getTopLevels(12)
        sounds.choose({ sounds ->
            log.logLine("Sound data: $sounds")

            // averages over sliding windows of five values
            val avgDeltas = (0 until sounds.size - 4)
                .map({ i -> sounds.subList(i, i + 5) })
                .mapTo(LinkedList<Double>()) { it.average() }

            log.logLine("Sound avg data: $avgDeltas")

            var algo2decreasedDeltas = 0
            val algo2avgfirstLastValue = 1.05
            // Counts the rises between consecutive averages. Eight averages allow at most seven
            // rises.
            for (i in 0 until avgDeltas.size - 1) {
                if(avgDeltas[i+1]>avgDeltas[i]) {
                    algo2decreasedDeltas++
                }
            }
            val count3 = avgDeltas.count { it > 110 }

            log.logLine("$algo2decreasedDeltas sound avgs => [first > last] (need 6)")
            log.logLine("$count3 sound avgs => avg > 110.0 (need 6)")

            val newKey = dataService.weatherStore
                .createSession(key, "sound")
            var prevProbability = newKey?.value ?: 0.0
            var fromStorage = newKey != null

            var secondAlgorithmForce = 0.0
            // At least six averages above 110 give a base of 0.1 before the rising-trend check
            // adds more.
            if(count3>=6){
                secondAlgorithmForce = 0.1
                log.logLine("Second sound algorithm is ADDING $secondAlgorithmForce")
            }

            if (algo2decreasedDeltas >= 6) {
                // The trend bonus needs the last average to exceed the first by more than 5
                // percent. Example: 116 / 110 ≈ 1.055 passes. The bonus then depends on how many
                // averages exceed 115 and on the failed-speed flag, from 0.0 up to 0.2.
                if(avgDeltas.last()/avgDeltas.first() > algo2avgfirstLastValue){
                    val algo3subCount2 = avgDeltas.count { it > 115 }
                    if(algo3subCount2>=6){
                        secondAlgorithmForce += if (isFailedSpeed.get()) 0.2 else 0.1
                    }
                    else if(algo3subCount2>=3){
                        secondAlgorithmForce += if (isFailedSpeed.get()) 0.05 else 0.0
                    } else {
                        secondAlgorithmForce += if (isFailedSpeed.get()) 0.1 else 0.05
                    }
                }
            }

            // Same rule as for pitch: the fresh value replaces and is saved over the stored one
            // only when it is positive and at least as large. Otherwise the stored value is
            // reported as the force.
            if ((secondAlgorithmForce >= prevProbability) && secondAlgorithmForce > 0) {
                prevProbability = secondAlgorithmForce
                fromStorage = false
                dataService.weatherStore
                    .saveProbability(secondAlgorithmForce, key, "sound", 30, TimeUnit.MINUTES)
            }

            if(prevProbability > 0.0) {
                finalForce += prevProbability
                if (fromStorage) {
                    log.logLine("Sound force '$prevProbability' is taken from storage (saved '${newKey?.savedAt}', expired '${newKey?.expiredAt}')")
                } else {
                    log.logLine("Sound is detected with force '$prevProbability'")
                }
            }
        }, { log.logLine("No sound data $it") })

        return finalForce
    }

    /**
     * Two independent reads of the latest seven audio levels. The first adds 0.15 when at least
     * two levels exceed 118.
     */
    private fun sound2Force(log: Logger, dataService: DataService) : Double {
        var finalForce = 0.0

        val soundsForce2Value = 0.15
        var secondSoundsForce = 0.0

        val sounds2 = dataService.stageStore.getAudioRepository().getTopLevels(7)
        sounds2.choose({ sounds ->
                log.logLine("Sound_2 data: $sounds")
                val count = sounds.count { it > 118 }
                if (count >= 2) {
                    secondSoundsForce += soundsForce2Value
                    log.logLine("Sound_2 is detected with force '$soundsForce2Value'")
                }
            }, { log.logLine("No sound data $it") })

        finalForce += secondSoundsForce
        // This log line reports only the first part, before the equality check below can add 0.1.
        log.logLine("Final sound probability is '$secondSoundsForce'")

        val sounds2ForLastTask = dataService.stageStore.getAudioRepository().getTopLevels(7)
        sounds2ForLastTask.choose({ sounds ->
                log.logLine("Sound_2 data: $sounds")

                // Needs seven levels and uses exact equality, so positions 0, 3 and 6 must match
                // precisely to add 0.1.
                if (sounds[0] == sounds[3] && sounds[3] == sounds[6]) {
                    finalForce += 0.1
                    log.logLine("Sound values are equal => force increased by 0.1")
                }
            }, { log.logLine("No sound data $it") })

        return finalForce
    }

    /**
     * Takes the taskStore check for "taxiing" with 180L, stores it in the shared isTaxiing flag
     * for the heading methods, and returns 0.05 when it is true.
     */
    private fun taxiingForce(log: Logger, dataService: DataService, isTaxiing: AtomicBoolean) : Double {
        val isTimerExpired = dataService.taskStore.outOfTimeIntervalAfterHappen("taxiing", 180L)
        isTaxiing.set(isTimerExpired)
        return if (isTaxiing.get()) {
            val finalForce = 0.05
            log.logLine("4 minutes after taxiing detected. Added force '$finalForce'")
            finalForce
        } else {
            0.0
        }
    }

    /**
     * Compares the mean of five recent headings with the firm departure forecast heading. The
     * caller passes isFailedSpeed as isZeroSpeed and isTaxiing as isTimerExpired.
     */
    private fun prognosedHeadingForce(
        log: Logger,
        dataService: DataService,
        isZeroSpeed: AtomicBoolean,
        isTimerExpired: AtomicBoolean
    ) : Double {
        var finalForce = 0.0
        val headings = dataService.stageStore.getTopHeadings(5)
        headings
            .choose({ headings ->
                val fireForecast = dataService.location?.airportWeatherDeparture?.firstFirmForecast

                if (fireForecast == null) {
                    log.logLine("No prognosed runway data")
                } else {
                    val newKey = dataService.weatherStore
                        .createSession(key, "prognosedHeading")
                    // A stored "prognosedHeading" session short-circuits the comparison, and its
                    // saved value is added directly.
                    if (newKey != null) {
                        log.logLine("Prognosed heading force '${newKey.value}' is taken from storage (saved '${newKey.expiredAt}')")
                        finalForce += (1f * newKey.value)
                    } else {
                        fireForecast.heading?.let { prognosedHeading ->
                            log.logLine("Prognosed runway heading:'$prognosedHeading'")
                            log.logLine("Headings data: $headings")
                            val avgHeading = meanHeading(headings)
                            log.logLine("avg heading:'$avgHeading'")
                            val delta = abs(headingDelta(avgHeading, prognosedHeading))
                            log.logLine("delta heading:'$delta'")

                            // Within 5 degrees, 0.05 is added only if the first flag is set. The
                            // value is saved for 10 minutes only when the second flag is also set.
                            // A null forecast heading adds nothing.
                            if (delta <= 5) {
                                var addForce = 0.0
                                if (isZeroSpeed.get()) {
                                    addForce = 0.05
                                }
                                log.logLine("avg heading is in +-5 degrees addForce:$addForce")
                                finalForce += addForce
                                if (isTimerExpired.get() && addForce > 0.0) {
                                    dataService.weatherStore
                                        .saveProbability(addForce, key, "prognosedHeading", 10, TimeUnit.MINUTES)
                                }
                            }
                        }
                    }
                }
            }, { log.logLine("No headings data $it") })

        return finalForce
    }

    /**
     * Like prognosedHeadingForce but over every possible forecast with a 10-degree tolerance. A
     * null or empty list only logs.
     */
    private fun possibleHeadingForce(
        log: Logger,
        dataService: DataService,
        isZeroSpeed: AtomicBoolean,
        isTimerExpired: AtomicBoolean
    ) : Double {
        var finalForce = 0.0

        val values = dataService.stageStore.getTopHeadings(5)
        values.choose({ headings ->
            val forecasts = dataService.location?.airportWeatherDeparture?.possibleForecasts
            if (forecasts == null || forecasts.isEmpty()) {
                log.logLine("No possible runway data")
            } else {
                val newKey = dataService.weatherStore
                    .createSession(key, "possibleHeading")
                if (newKey != null) {
                    log.logLine("Possible heading force '${newKey.value}' is taken from storage (saved '${newKey.savedAt}', expired '${newKey.expiredAt}')")
                    finalForce += newKey.value
                } else {
                    // Each matching forecast adds its own 0.05 and may save again. Example: two
                    // forecasts within 10 degrees while the first flag is set give 0.1.
                    forecasts.forEach { prognosedForecast ->
                        val possibleHeading = prognosedForecast.heading
                        possibleHeading?.let { possibleHeading ->
                        log.logLine("Possible runway data heading:'$possibleHeading'")
                        log.logLine("Headings data: $headings")
                        val avgHeading = meanHeading(headings)
                        log.logLine("avg heading:'$avgHeading'")
                        val delta = abs(headingDelta(avgHeading, possibleHeading))
                        log.logLine("delta heading:'$delta'")

                        if (delta <= 10) {
                            var addForce = 0.0
                            if (isZeroSpeed.get()) {
                                addForce = 0.05
                            }
                            log.logLine("avg heading is in +-10 degrees addForce:$addForce")
                            finalForce += addForce
                            if (isTimerExpired.get() && addForce > 0.0) {
                                dataService.weatherStore
                                    .saveProbability(addForce, key, "possibleHeading", 10, TimeUnit.MINUTES)
                            }
                        }
                        }
                    }
                }
            }
        }, { log.logLine("No headings data $it") })

        return finalForce
    }

    /**
     * Scores a steady turn from eight headings through seven neighbour deltas taken from
     * headingDelta.
     */
    private fun headingForce(log: Logger, dataService: DataService, isZeroSpeed: AtomicBoolean) : Double {
        var force = 0.0

        val headings = dataService.stageStore.getTopHeadings(8)
        headings
            .choose({ headings ->
                log.logLine("Headings data: $headings")
                // isHeadingIncreasing stays true only if no delta is positive, and
                // isHeadingDecreasing only if none is negative. A zero delta clears neither flag.
                var isHeadingIncreasing = true
                var isHeadingDecreasing = true
                val deltas = (0 until headings.size - 1)
                    .map({ i ->
                        val headingDelta = headingDelta(headings[i], headings[i + 1])
                        if (headingDelta < 0) {
                            isHeadingDecreasing = false
                        }
                        if (headingDelta > 0) {
                            isHeadingIncreasing = false
                        }
                        kotlin.math.abs(headingDelta)
                    })
                val count = deltas.count { it >= 2 && it <= 8 }
                log.logLine("$count heading delta values in interval [2.0 : 8.0] (need 6)")
                // Six or seven deltas in [2, 8] score only when the deltas are all one-signed,
                // adding 0.1 with the flag and 0.05 without. Exactly five score 0.05 whatever the
                // direction.
                if (count >= 6) {
                    if(isHeadingIncreasing || isHeadingDecreasing) {
                        log.logLine("All delta values are ascending or descending")
                            force += if (isZeroSpeed.get()) 0.1 else 0.05
                            log.logLine("Heading is detected with force '$force'")
                    } else {
                        log.logLine("NOT all delta values are ascending or descending")
                    }
                } else if (count == 5) {
                    force += 0.05
                    log.logLine("Heading is detected with force '0.05'")
                }
            }, { log.logLine("No headings data $it") })

        return force
    }
}
