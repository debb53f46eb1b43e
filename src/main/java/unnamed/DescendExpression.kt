/*
 * Scores how likely a descent is by adding fixed weights from pressure, pitch, altitude, sound and
 * time past the planned descent, each read from the data service that withRealmComputationValue
 * supplies. The sum is returned in a success result with a log of every step. A long flight with a
 * recent echelon event skips all scoring and returns 0.0. Each scorer reads a fixed window of
 * recent readings, adds 0.0 when the data is absent, and writes its checks to one shared logger.
 * Three pitch scorers share a counter that earns a bonus when all three fire, and a large jump
 * between neighbouring pitches turns off all four pitch scorers.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

class DescendExpression(id: String, title: String, baseProbability: Double)
    : TransitionExpression(id, "DescendExpression", title, baseProbability) {
    companion object {

    }
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper) {
            val logger = TextBoxLogger()
            val value: Double
            // The delay check comes first, so a blocked flight logs only the delay line and no
            // scorer runs.
            if (hasEchelonDelay(it, logger)) {
                value = 0.0
            } else {
                val pressResult = scorePressure(it, logger)
                // A mutable counter passed into scorePitch1, scorePitch2 and scorePitch3.
                // scorePitch3 increments it only when it adds its 0.11 range bonus, and
                // scorePitch4 never touches it, so positiveCount == 3 means all three counting
                // scorers fired.
                val positiveCount = AtomicInteger(0)
                // Despite the name, this is true when some pair of neighbouring pitches differs by
                // more than 6.0. In that case all four pitch scores are 0.0, and the counter stays
                // at 0, so the bonus below is also skipped.
                val isSmall = isPitchDiffSmall(it, logger)
                val pitchResult1 = if (isSmall) 0.0 else scorePitch1(positiveCount, it, logger)
                val pitchResult2 = if (isSmall) 0.0 else scorePitch2(positiveCount, it, logger)
                val pitchResult3 = if (isSmall) 0.0 else scorePitch3(positiveCount, it, logger)
                val pitchResult4 = if (isSmall) 0.0 else scorePitch4(it, logger)

                var additional = 0.0
                if (positiveCount.get() == 3) {
                    logger.logLine("All three pitch algorithms returned positive force, so we're adding additional 0.1")
                    additional = 0.1
                }

                val altitudeResult = scoreAltitude(it, logger)
                val soundResult = scoreSounds(it, logger)
                val timerResult = timeAfterPlannedDescend(it, logger)
                // The sum is not clamped, so it can go below 0 (for example, -0.3 from pressure
                // plus -0.3 from pitch 4 plus -0.2 from altitude gives -0.8) and it can pass 1.0.
                value = pressResult + pitchResult1 + pitchResult2 + pitchResult3 + pitchResult4 + additional + altitudeResult + soundResult + timerResult

                logger.logLine("pressure=$pressResult pitch1=$pitchResult1 pitch2=$pitchResult2 pitch3=$pitchResult3 pitch4=$pitchResult4 correctPitchExtra=$additional altitude=$altitudeResult sounds=$soundResult timer=$timerResult TOTAL=$value")
            }

            // The logger goes into the result, so the step-by-step explanation travels with the
            // value.
            CalculationResult.SuccessResult(value, logger)
        }
    }

    // Flights longer than 3300 s (55 min) are blocked while an echelon was detected within the last 600 s
    private fun hasEchelonDelay(realmRepository: DataService, logger: Logger): Boolean {
        // A null duration never blocks, so flights with no known duration are always scored.
        val durationSeconds = cache.duration(realmRepository, logger)
        if (durationSeconds != null && durationSeconds > 3300) {
            if (realmRepository.taskStore.inTimeIntervalAfterHappen("echelon", 600L)) {
                logger.logLine("Flight is more than 55 min but 10 minute after echelon detection hasn't passed yet => so overall probability became 0.0")
                return true
            }
        }
        return false
    }

    private fun timeAfterPlannedDescend(realmRepository: DataService, logger: Logger): Double {
        var result = 0.0
        val plannedDescend = cache.plannedDeparture(realmRepository, logger)
        if (plannedDescend != null) {
            // This reads the wall clock through Date() instead of using the now argument of
            // calculateProbability.
            val currentTime = Date()
            // A planned time still in the future adds nothing, and the added amount keeps growing
            // with no upper limit.
            if (currentTime.after(plannedDescend)) {
                val secondsAfterDescend = currentTime.differenceIn(plannedDescend)
                // Every whole elapsed minute counts. For example, 3900 s gives 65 minutes and adds
                // 0.034 * 65 = 2.21, while 59 s gives 0 and adds nothing.
                val minutesAfterDescend = secondsAfterDescend / 60L
                if (minutesAfterDescend > 0L) {
                    val additionalProbability = 0.034 * minutesAfterDescend
                    logger.logLine("$minutesAfterDescend minutes after planned descend => adding $additionalProbability")
                    result += additionalProbability
                }
            }
        }

        return result
    }

    private fun scoreSounds(realmRepository: DataService, logger: Logger): Double {
        var result = 0.0
        realmRepository.stageStore.getAudioRepository().getTopLevels(30).choose({
            logger.logLine("Sounds data: $it")
            // The three sublists split the 30 levels into consecutive blocks of ten, so the window
            // must hold at least 30 values.
            val fp = it.subList(0, 10)
            val sp = it.subList(10, 20)
            val tp = it.subList(20, 30)
            logger.logLine("Sound First part sound data: $fp")
            logger.logLine("Sound Second part sound data: $sp")
            logger.logLine("Sound Third part sound data: $tp")
            val fa = fp.average()
            val sa = sp.average()
            val ta = tp.average()
            logger.logLine("Sound averages:$fa $sa $ta")
            // All three block averages must strictly decrease for any sound score. For example,
            // averages 60, 57 and 54 pass, while 60, 61 and 54 give 0.0.
            if (ta < sa && sa < fa) {
                result += 0.15
                logger.logLine("Sound condition is TRUE detected (added '0.15')")
                var count = 0;

                // The 1.04 ratio tests the size of each drop. With 60, 57 and 54, the ratios are
                // 1.053 and 1.056, so count is 2 and the total is 0.30. With 60, 59 and 58, both
                // ratios are about 1.017, so the total stays 0.15.
                if (fa / sa >= 1.04) {
                    count++
                }

                if (sa / ta >= 1.04) {
                    count++
                }

                if (count == 2) {
                    result += 0.15
                    logger.logLine("2 additional sound conditions are detected (added '0.15')")
                } else if (count == 1) {
                    result += 0.1
                    logger.logLine("1 additional sound condition is detected (added '0.1')")
                } else {
                    logger.logLine("NO additional sound condition are detected")
                }

            } else {
                logger.logLine("Sound condition is FALSE (all avg values should be descending)")
            }
        },
                {
                    logger.logLine("No sound data $it")
                })

        return result
    }

    private fun scoreAltitude(realmRepository: DataService, logger: Logger): Double {
        var result = 0.0
        realmRepository.stageStore.getRecentAltitudes(6).choose({
            logger.logLine("Altitude data: $it")
            // The whole window is skipped if any altitude is zero or negative. Only the two ends
            // of the window are compared, so readings in between have no effect.
            if (!it.any({ it <= 0 })) {
                val delta = abs(it.first() - it.last())
                logger.logLine("Overall abs altitude delta for 6 seconds '$delta'")
                // For example, a window from 1200 to 1230 has a delta of 30 and costs 0.2, while
                // 1200 to 1300 adds nothing.
                if (delta < 50) {
                    logger.logLine("Delta < 50 => probability decreased by the value '-0.2'")
                    result += -0.2
                }
            }
        },
                {
                    logger.logLine("No altitude data $it")
                })

        return result
    }

    private fun isPitchDiffSmall(realmRepository: DataService, logger: TextBoxLogger): Boolean {
        return realmRepository.stageStore.getRecentPitches(20).choose({
            // This compares only neighbouring pitches. Twenty readings give 19 differences, and
            // one of them above 6.0 is enough to return true.
            return@choose (0 until it.size - 1).map { i -> abs(it[i] - it[i + 1]) }.any { it > 6.0f }
        },
                {
                    logger.logLine("No pitches data $it")
                    // Missing pitch data returns false, so the pitch scorers still run and add
                    // their own no-data logs.
                    return@choose false
                })
                .apply {
                    logger.logLine("closest pitches diff < 6 = $this")
                }
    }

    private fun scorePitch4(realmRepository: DataService, logger: Logger): Double {
        var result = 0.0
        realmRepository.stageStore.getRecentPitches(58).choose({
            val fp = it.subList(0, 5)
            // Of the 58 readings, only the first five and the last five are averaged, and the
            // middle 48 are ignored.
            val sp = it.subList(it.size - 5, it.size)
            logger.logLine("Pitch_4 First part pitches data: $fp")
            logger.logLine("Pitch_4 Second part pitches data: $sp")
            val fa = fp.average()
            val sa = sp.average()
            val diff = fa / sa
            logger.logLine("Pitch_4 avg1:$fa avg2:$sa diff:$diff should be in <= 0.08")
            // The penalty applies when the ratio of the first average to the last is below 0.08.
            // For example, 0.5 / 10.0 = 0.05 costs 0.3. Any ratio where the two averages have
            // opposite signs is negative and is penalised as well.
            if (diff < 0.08) {
                result += -0.3
                logger.logLine("Pitch_4 negative case detected (added '-0.3')")
            }
        },
                {
                    logger.logLine("No pitches data $it")
                })

        return result
    }

    private fun scorePitch3(positiveCount: AtomicInteger, realmRepository: DataService, logger: Logger): Double {
        var result = 0.0
        realmRepository.stageStore.getRecentPitches(20).choose({ base ->
            logger.logLine("Pitch_3 Pitches data: $base")
            val fp = base.subList(0, 10)
            val sp = base.subList(10, 20)
            logger.logLine("Pitch_3 First part pitches data: $fp")
            logger.logLine("Pitch_3 Second part pitches data: $sp")
            val avg1 = fp.average()
            val avg2 = sp.average()
            var foundFlag: Boolean

            // The ratio is inverted unless both halves average below zero. For two negative
            // averages, -1.0 then -2.0 gives 0.5. In the else branch, 3.0 then 1.5 gives 0.5.
            // Either case passes the 0.66 limit.
            if (avg1 < 0.0f && avg2 < 0.0f) {
                var diff = avg1 / avg2
                logger.logLine("Pitch_3 avg1:$avg1 avg2:$avg2 diff:$diff should be in < 0.66")
                if (diff < 0.66) {
                    result += 0.1
                    foundFlag = true
                    logger.logLine("Pitch_3 detected (added '0.10')")
                } else foundFlag = false
            } else {
                var diff = avg2 / avg1
                logger.logLine("Pitch_3 avg1:$avg1 avg2:$avg2 diff:$diff should be in < 0.66")
                if (diff < 0.66) {
                    result += 0.1
                    foundFlag = true
                    logger.logLine("Pitch_3 detected (added '0.10')")
                } else foundFlag = false
            }

            val max = base.max() as Float
            val min = base.min() as Float
            // min - max is the negated spread of the 20 pitches and is never positive. A spread of
            // 2.0 gives -2.0, which is inside the range, while a spread of 0.5 is too narrow and
            // 5.0 is too wide.
            val delta = min - max
            logger.logLine("Pitch_3 min:$min max:$max delta:$delta should be in [-0.9:-4.0]")
            if (delta <= -0.9 && delta >= -4.0) {
                // The range bonus and the counter increment both require the ratio check above to
                // have passed. Without it, the range alone scores nothing.
                if (foundFlag) {
                    result += 0.11
                    positiveCount.incrementAndGet()
                    logger.logLine("Pitch_3 additonal detected (added '0.11')")
                }
            }
        },
                {
                    logger.logLine("No pitches data $it")
                })

        return result
    }

    private fun scorePitch2(positiveCount: AtomicInteger, realmRepository: DataService, logger: Logger): Double {
        var result = 0.0
        realmRepository.stageStore.getRecentPitches(11).choose({
            logger.logLine("Pitch_2 Pitches data: $it")
            // This counts strict drops across the 10 steps of 11 readings. Equal neighbours do not
            // count, so at most one step may be flat or rising.
            val descendingCount = (0 until it.size - 1).asSequence().map { i -> it.get(i + 1) - it.get(i) }.count { i -> i < 0 }
            if (descendingCount >= 9) {
                logger.logLine("Pitch_2 $descendingCount deltas < 0 (need 9)")
                val max = it.max() as Float
                val min = it.min() as Float
                val delta = min - max
                logger.logLine("Pitch_2 min:$min max:$max delta:$delta should be in [-0.8:-3.5]")
                // With 9 or more drops, the total fall from max to min must be between 0.8 and
                // 3.5. For example, 10.0 down to 8.0 gives -2.0 and earns 0.25.
                if (delta <= -0.8 && delta >= -3.5) {
                    result += 0.25
                    positiveCount.incrementAndGet()
                    logger.logLine("Pitch_2 detected (added '0.25')")
                } else {
                    logger.logLine("Pitch_2 $descendingCount deltas < 0 (need 9)")
                }
            }
        },
                {
                    logger.logLine("No pitches data $it")
                })

        return result
    }

    private fun scorePitch1(positiveCount: AtomicInteger, realmRepository: DataService, logger: Logger): Double {
        var result = 0.0
        realmRepository.stageStore.getRecentPitches(11).choose({
            logger.logLine("Pitch_1 Pitches data: $it")
            // Unlike scorePitch2, a step counts here when the next pitch is equal to or lower than
            // the current one. A flat run of 11 identical pitches therefore scores all 10 steps
            // and earns 0.17.
            val descendingCount = (0 until it.size - 1).asSequence().map { i -> it.get(i) - it.get(i + 1) }.count { i -> i >= 0 }
            logger.logLine("Pitch_1 $descendingCount deltas >= 0 (need 9)")
            if (descendingCount >= 9) {
                result += 0.17
                positiveCount.incrementAndGet()
                logger.logLine("Pitch_1 All pitch values are descending (added '0.17')")
            } else {
                logger.logLine("Pitch_1 NOT all pitch values are descending.")
            }
        },
                {
                    logger.logLine("No pitches data $it")
                })

        return result
    }

    private fun scorePressure(realmRepository: DataService, logger: Logger): Double {
        var result = 0.0
        realmRepository.stageStore.getRecentPressures(11).choose({
            logger.logLine("Pressure data: $it")
            // Any reading equal to -1.0 anywhere in the window skips pressure scoring entirely.
            if (!it.any({ it == -1.0f })) {
                logger.logLine("Pressure data: $it")
                // Two overlapping differences, each nine samples apart, must agree. Both must be
                // near zero for the penalty, or both above 0.12 for the bonus, and a mixed case
                // adds nothing.
                val i10min1 = it.get(9) - it.get(0)
                val i11min2 = it.get(10) - it.get(1)
                if (Math.abs(i10min1) < 0.005 && Math.abs(i11min2) < 0.005) {
                    result += -0.3
                    logger.logLine("i10-i1&&i11-i2 IN (-0.005: 0.005) >> ADDED -0.3")
                } else if (i10min1 > 0.12 && i11min2 > 0.12) {
                    result += 0.5
                    logger.logLine("i10-i1&&i11-i2 IN (0.2: +inf) >> ADDED 0.5")
                }
            }
        },
                {
                    logger.logLine("No pressure data $it")
                })

        return result
    }
}
