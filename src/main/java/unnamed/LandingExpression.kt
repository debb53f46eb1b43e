/*
 * Scores how likely a landing transition is by running eleven independent checks over recent
 * speeds, altitudes, pressures, sound levels, pitches, turbulence values and stage timings from a
 * DataService, then adding their signed forces into one total. Every check writes its reasoning to
 * one shared TextBoxLogger, so the log follows the call order in calculateProbability, and that
 * logger is returned with the total inside a SuccessResult. The pitch_1, pitch_2, pitch_3 and
 * g-force checks also read and write a stored force in weatherStore under key and their own tag. A
 * detection made on one call can therefore keep adding to later totals while the store still
 * returns it. The other checks depend only on the current data.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Each check returns a small force, positive for evidence of landing and negative against it; the
 * speed check's 2.0 or -2.0 is the largest single contribution, and the altitude check's 1.0 is
 * next.
 */
class LandingExpression(
    id: String,
    title: String,
    baseProbability: Double
) : TransitionExpression(id, "LandingExpression", title, baseProbability) {

    /**
     * Runs inside withRealmComputationValue, which hands the block a DataService and yields the
     * Observable; the block makes a fresh logger on each call, so the returned log holds only this
     * calculation's lines.
     */
    override fun calculateProbability(
        realmWrapper: RealmWrapper,
        now: Date
    ): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper) { ds ->
            val log = TextBoxLogger()
            val pitches1Force = checkPitches1(ds, log)
            val pitches2Force = checkPitches2(ds, log)
            val pitches3Force = checkPitches3(ds, log)
            val negativePitchesForce = checkNegativePitches(ds, log)
            val descendTimerForce = checkTimer(ds, log)
            val gForceForce = checkGForce(ds, log)
            val sound1Force = checkSound1(ds, log)
            val sound2Force = checkSound2(ds, log)
            val pressureForce = checkPressure(ds, log)
            val speedForce = checkSpeed(ds, log)
            val altitudeForce = checkAltitude(ds, log)
            // A plain sum with no clamping, so the total can be negative or above 1; speed 2.0
            // plus altitude 1.0 already gives 3.0 before the other terms.
            val totalForce =
                pitches1Force + pitches2Force + pitches3Force + negativePitchesForce + descendTimerForce + gForceForce + sound1Force + sound2Force + pressureForce + speedForce + altitudeForce
            log.logLine("pitches1=$pitches1Force, pitches2=$pitches2Force, pitches3=$pitches3Force, pitches4=$negativePitchesForce, timer=$descendTimerForce, gForce=$gForceForce, sound1=$sound1Force, sound2=$sound2Force, pressure=$pressureForce, speed=$speedForce, toLanding=$altitudeForce TOTAL=$totalForce")
            CalculationResult.SuccessResult(totalForce, log)
        }
    }

    /**
     * Uses the four most recent speeds and returns 0.0 when data is missing, when isSpeedConstant
     * or isAllZero reports true, or when no speed exceeds 10. Otherwise it returns 2.0 if every
     * raw speed lies in 50..100. Failing that, it gives 0.25 per speed in 20..100, plus 0.25 when
     * the average is under 80, unless that average is above 150, which sets -2.0.
     */
    private fun checkSpeed(
        ds: DataService,
        log: Logger
    ): Double {
        var calculatedSpeedForce = 0.0
        ds.stageStore.getRecentSpeeds(4)
            .choose({ speeds ->
                val zeroSpeed = isSpeedConstant(speeds)
                val allZero = isAllZero(speeds)
                // Only values above 10 feed the average, while the range tests below use all four
                // raw speeds; for [5, 60, 70, 80] the average is 70, not 53.75.
                val filteredSpeeds = speeds.filter { it > 10 }
                if (!zeroSpeed && !allZero && filteredSpeeds.isNotEmpty()) {
                    log.logLine("Speed data:$speeds")
                    val speedAvg = filteredSpeeds.average()
                    // Both ends are inclusive, and this branch sets 2.0 outright, skipping the
                    // per-value scoring.
                    if (speeds.all { it in 50.0..100.0 }) {
                        log.logLine("Every speed value < 100 && > 50 - landing detect!")
                        calculatedSpeedForce = 2.0
                    } else {
                        // Example: speeds [30, 60, 120, 40] give three hits in 20..100 for 0.75,
                        // and their filtered average of 62.5 is under 80 for another 0.25, so the
                        // total is 1.0; this branch tops out at 1.25.
                        speeds.forEach { speed ->
                            if ((speed in 20.0..100.0)) {
                                calculatedSpeedForce += 0.25
                            }
                        }
                        if (speedAvg < 80) {
                            log.logLine("Average speed < 80 - transition probability increased by 0.25")
                            calculatedSpeedForce += 0.25
                        }
                        // Assigned rather than added, so anything accumulated above is discarded.
                        if (speedAvg > 150) {
                            log.logLine("Average speed > 150 - not landing 100%")
                            calculatedSpeedForce = -2.0
                        }
                    }
                }
            }) {
                log.logLine("No speed data")
            }
        return calculatedSpeedForce
    }

    /**
     * Uses only the latest altitude, and a null one yields 0.0. The two rules are independent:
     * 1500 inside the descend window gets +1.0 and -0.2 for 0.8, 1000 inside it gets 1.0, and 2000
     * gets -0.2 whatever the timing.
     */
    fun checkAltitude(
        dataService: DataService,
        log: Logger
    ): Double {
        var force = 0.0
        val altitude = dataService.stageStore.getRecentAltitudes(1).firstOrNull()
        val happened =
            dataService.taskStore.inTimeIntervalAfterHappen("descend", 2, TimeUnit.HOURS)
        if (altitude != null && altitude < 1800 && happened) {
            log.logLine("2 hours after descend and altitude<1800 => ADDED 1.0")
            force += 1.0
        }
        if (altitude != null && altitude > 1200) {
            log.logLine("altitude > 1200 => SUBTRACTED 0.2")
            force -= 0.2
        }
        return force
    }

    /**
     * Reads the ten most recent pressures, drops the missing ones and scores only what is left.
     * The first and last kept values differing by more than 0.2 cost 0.2, and every kept value
     * lying within 0.005 of the average adds 0.15. With nothing left, or no data, it returns 0.0.
     */
    private fun checkPressure(
        ds: DataService,
        log: Logger
    ): Double {
        var force = 0.0
        ds.stageStore.getRecentPressures(10)
            .choose({ rawPressures ->
                // -1 marks a missing pressure value
                val pressures = rawPressures.filter { it != -1f }
                if (pressures.isNotEmpty()) {
                    log.logLine("Pressure data: $pressures")
                    if (abs(pressures.first() - pressures.last()) > 0.2) {
                        force -= 0.2
                        log.logLine("Difference between first and last value > 0.2 -> decreasing probability by 0.2")
                    }
                    val avg = pressures.average()
                    // The two adjustments cannot both apply: if first and last differ by more than
                    // 0.2, at least one of them is more than 0.1 from the average, so the results
                    // are -0.2, 0.0 or 0.15. A single kept value always passes this band and
                    // scores 0.15.
                    var isAll005Delta = true
                    for (pressure in pressures) {
                        if (abs(pressure - avg) > 0.005) {
                            log.logLine("Pressure array is not a constant sequence with delta 0.005 [pressure:$pressure ; avg:$avg]")
                            isAll005Delta = false
                            // The scan stops at the first value outside the band, so the log names
                            // only that one.
                            break
                        }
                    }
                    if (isAll005Delta) {
                        force += 0.15
                        log.logLine("Pressure array is a constant sequence with delta 0.005  -> increase probability by 0.15")
                    }
                }
            }) {
                log.logLine("No pressure data $it")
            }
        return force
    }

    /**
     * Compares the average of the first ten of twenty top sound levels with the average of the
     * last ten. Detection needs a ratio of at least 1.04 and at least two of the last ten at 115
     * or more, and is worth 0.15. Apart from detection, a ratio under 1.3 costs 0.1 and one
     * strictly between 1.5 and 2 adds 0.05, so the results are -0.1, 0.0, 0.05, 0.15 or 0.2.
     */
    private fun checkSound2(
        ds: DataService,
        log: Logger
    ): Double {
        var force = 0.0
        ds.stageStore.getAudioRepository().getTopLevels(20)
            .choose({ sound ->
                log.logLine("Sound_1 data: $sound")
                // subList throws IndexOutOfBoundsException when fewer than twenty levels come
                // back; the first half is the base and the second is tested for a rise.
                val firstArr = sound.subList(0, 10)
                val secondArr = sound.subList(10, 20)
                log.logLine("First arr data: $firstArr")
                log.logLine("Second arr data: $secondArr")
                val avg1 = firstArr.average()
                val avg2 = secondArr.average()
                // Example: averages 100 and 110 give 1.1, which passes 1.04; with two second-half
                // levels at 115 or above the check adds 0.15, then 1.1 < 1.3 takes 0.1 off,
                // leaving 0.05.
                val accumulativeForce = avg2 / avg1
                var fail = false
                log.logLine("Checking avg2 '$avg2' >= 1.04x avg1 '$avg1':")
                if (accumulativeForce >= 1.04) {
                    log.logLine(" '$accumulativeForce(OK)'")
                } else {
                    log.logLine(" '$accumulativeForce'")
                    fail = true
                }
                if (fail) {
                    log.logLine(" => FALSE")
                } else {
                    log.logLine(" => TRUE")
                }
                // Runs only when the ratio test passed; the counter counts values of 115 or more,
                // and fewer than two sets fail.
                if (!fail) {
                    log.logLine("Checking second arr 2 values > 115.0:")
                    var over115MoreThan2 = 0
                    secondArr.forEach {
                        if (it >= 115.0) {
                            over115MoreThan2 += 1
                            log.logLine(" '$it(OK)'")
                        } else {
                            log.logLine(" '$it'")
                        }
                    }
                    if (over115MoreThan2 < 2) {
                        log.logLine(" => FALSE")
                        fail = true
                    } else {
                        log.logLine(" => TRUE")
                    }
                }
                // These two ratio adjustments apply whether or not detection passed, and no single
                // ratio can meet both.
                if (avg2 / avg1 < 1.3) {
                    log.logLine("Sound_2 avg2/avg1 = ${accumulativeForce} < 1.3 force ==> '-0.1'")
                    force -= 0.1
                }
                if (avg2 / avg1 > 1.5 && avg2 / avg1 < 2) {
                    log.logLine("Sound_2 avg2/avg1 = ${accumulativeForce} > 1.5 and < 2.0 force ==> '0.05'")
                    force += 0.05
                }
                if (!fail) {
                    force += 0.15
                    log.logLine("Sound_2 is detected with force '0.15'")
                }
            }) {
                log.logLine("No sound data $it")
            }
        return force
    }

    /**
     * Splits eleven top levels into the first five and the remaining six, and adds 0.3 only if
     * five steps pass in turn, each running only while fail is still false. The first five must
     * never rise, and the fifth must be at most the average level. Each later level must beat the
     * first five's maximum and also the average. The spread of all eleven must be at least 0.6.
     * Any failed step, or missing data, leaves 0.0.
     */
    private fun checkSound1(
        ds: DataService,
        log: Logger
    ): Double {
        var force = 0.0
        ds.stageStore.getAudioRepository().getTopLevels(11)
            .choose({ sound ->
                log.logLine("Sound_1 data: $sound")
                // subList(0, 5) throws with fewer than five levels; with exactly five, lastArr is
                // empty and both later-level steps pass with nothing to test.
                val firstArr = sound.subList(0, 5)
                val maxFirst = firstArr.max()!!
                val lastArr = sound.subList(5, sound.size)
                log.logLine("First arr data: $firstArr")
                log.logLine("Checking all values in first arr are descending:")
                // Adjacent differences of the first five; equal neighbours give 0 and pass, so a
                // flat start counts as descending. [80, 78, 77, 77, 75] gives -2, -1, 0, -2 and
                // passes, making maxFirst its first value, 80.
                val deltas = firstArr.zipWithNext { first, second -> second - first }
                var fail = deltas.any { it > 0 }
                deltas.map { if (it <= 0) "$it(OK)" else "$it" }
                    .joinToString()
                    .run {
                        log.logLine(this)
                    }

                if (fail) {
                    log.logLine(" => FALSE")
                } else {
                    log.logLine(" => TRUE")
                }
                // The average level is taken from when taxiing was entered; both AVG_SOUND steps
                // read it. A null average fails the first of them.
                val avgSound = ds.stageStore.getAudioRepository().getAverageLevel(
                    ds.taskStore.getStageHistoryById("taxiing")?.enterAt
                )
                if (!fail) {
                    log.logLine("Checking i5 < AVG_SOUND:")
                    if (avgSound != null) {
                        log.logLine("Avg sound:$avgSound")
                        // Index 4 is the fifth level, the end of the descending run; a run ending
                        // at 75 against an average of 76 gives -1 and passes.
                        val avgDelta = firstArr[4] - avgSound
                        if (avgDelta <= 0) {
                            log.logLine(" '$avgDelta(OK)'")
                        } else {
                            log.logLine(" '$avgDelta'")
                            fail = true
                        }
                    } else {
                        log.logLine(" NO AVG SOUND")
                        fail = true
                    }
                    if (fail) {
                        log.logLine(" => FALSE")
                    } else {
                        log.logLine(" => TRUE")
                    }
                }
                if (!fail) {
                    log.logLine("Checking i6, i7, i8, i9, i10, i11 > MAX from first arr:")
                    log.logLine("Max sound:$maxFirst")
                    val builder = StringBuilder()
                    // Once a level misses, fail stays set, so every later entry on this log line
                    // shows FALSE while entries before it show TRUE.
                    lastArr.forEach {
                        if (it > maxFirst) {
                            builder.append(" '${it}(OK)'")
                        } else {
                            builder.append(" '$it'")
                            fail = true
                        }
                        if (fail) {
                            builder.append(" => FALSE")
                        } else {
                            builder.append(" => TRUE")
                        }
                    }
                    log.logLine(builder.toString())
                }
                if (!fail) {
                    log.logLine("Checking i6, i7, i8, i9, i10, i11 > AVG_SOUND:")
                    val builder = StringBuilder()
                    // Skips indices 0 to 4, so it tests the same six later levels as lastArr,
                    // logging one line per level.
                    sound.forEachIndexed { index, it ->
                        if (index < 5) return@forEachIndexed
                        // The i5 step found the average, else fail would be set.
                        if (it > avgSound!!) {
                            log.logLine(" '$it(OK)'")
                        } else {
                            log.logLine(" '$it'")
                            fail = true
                        }
                        if (fail) {
                            log.logLine(" => FALSE")
                        } else {
                            log.logLine(" => TRUE")
                        }
                    }
                    log.logLine(builder.toString())
                }
                if (!fail) {
                    log.logLine("Checking delta max min in > 0.6:")
                    // Spread over all eleven levels; continuing the example, later levels 82 to 87
                    // after a start of 80 down to 75 give 87 - 75 = 12, far above 0.6, so the
                    // check adds 0.3.
                    val deltaMax = sound.max()!!
                    val deltaMin = sound.min()!!
                    val delta = deltaMax - deltaMin
                    if (delta >= 0.6) {
                        log.logLine(" '%$delta(OK)'")
                    } else {
                        log.logLine(" '$delta'")
                        fail = true
                    }
                    if (fail) {
                        log.logLine(" => FALSE")
                    } else {
                        log.logLine(" => TRUE")
                    }
                }
                if (!fail) {
                    force += 0.3
                    log.logLine("Sound_1 is detected with force '0.3'")
                }
            }) {
                log.logLine("No sound data $it")
            }
        return force
    }


    /**
     * Counts zero or negative values among the ten most recent pitches; three or fewer cost 0.15,
     * and four or more, or missing data, leave 0.0, so this check only ever lowers the total.
     */
    private fun checkNegativePitches(
        ds: DataService,
        log: Logger
    ): Double {
        var force = 0.0
        ds.stageStore.getRecentPitches(10)
            .choose({ pitches ->
                log.logLine("Pitches data: $pitches")
                pitches.map { f ->
                    "$f${if (f <= 0) "(OK)" else ""}"
                }.joinToString()
                    .run {
                        log.logLine(this)
                    }
                val amountNegative = pitches.count { it <= 0 }
                if (amountNegative <= 3) {
                    force -= 0.15
                    log.logLine("Less than 3 pitches are negative => decreasing by -0.15")
                }
            }) {
                log.logLine("No pitches data $it")
            }
        return force
    }

    /**
     * Scores the whole minutes spent in the Descend stage: 30 or more gives 0.2, 20 to 29 gives
     * 0.1, and anything lower, including negative values, gives 0.0.
     */
    private fun checkTimer(
        ds: DataService,
        log: Logger
    ): Double {
        var force = 0.0
        val minutesSince = ds.taskStore.getStageDurationInMinutes("Descend")
        when {
            // A null duration maps to null, which the let below skips, so a missing duration also
            // yields 0.0.
            minutesSince == null -> null
            minutesSince >= 30 -> {
                log.logLine("more than 30 min after descend begin detected => ADDED 0.2")
                0.2
            }
            minutesSince in 20..29 -> {
                log.logLine("20-30 min after descend begin detected => ADDED 0.1")
                0.1
            }
            else -> 0.0
        }?.let {
            force += it
        }
        return force
    }

    /**
     * Reads six recent turbulence values and combines a fresh score with the force stored under
     * the g-force tag. The fresh score is 0.1 when at least five of the six lie in 1.1..1.5, minus
     * 0.1 when none exceeds 1.1. It is saved only when positive and at least as large as the
     * stored force.
     */
    private fun checkGForce(
        ds: DataService,
        log: Logger
    ): Double {
        var force = 0.0
        ds.stageStore.getRecentTurbulence(6)
            .choose({ gForces ->
                log.logLine("G-forces data: $gForces")
                val oldSession = ds.weatherStore.createSession(key, "g-force")
                // A missing session counts as 0.0, so any positive fresh score wins on the first
                // run.
                var accumulativeForce = oldSession?.run { value } ?: 0.0
                var fromStorage = oldSession != null

                log.logLine("Checking g-force for [1.1:1.5] need all")
                gForces.mapIndexed { index, f ->
                    var result = ""
                    if(f in 1.1..1.5) {
                        result = "$f(OK)"
                    } else {
                        result = "$f"
                    }
                    result
                }.joinToString()
                    .run {
                        log.logLine(this)
                    }
                val gOk = gForces.count { it in 1.1..1.5 }
                val isGreaterThan4 = gOk >= 5
                var isGreaterThan4Ratio4 = if (isGreaterThan4) 0.1 else 0.0
                // Both rules hold together only when values sit exactly at 1.1: six readings of
                // 1.1 are all in range but none is above 1.1, giving 0.1 - 0.1 = 0.0.
                if (gForces.none { it > 1.1 }) {
                    isGreaterThan4Ratio4 -= 0.1
                }
                // the stored force is replaced only by a new one that is at least as strong
                if (isGreaterThan4Ratio4 >= accumulativeForce && isGreaterThan4Ratio4 > 0.0) {
                    ds.weatherStore.saveProbability(isGreaterThan4Ratio4, key, "g-force", 10)
                    accumulativeForce = isGreaterThan4Ratio4
                    fromStorage = false
                }
                // The result is either the kept positive force or 0.0; no negative value reaches
                // force here.
                if (accumulativeForce > 0.0) {
                    force += accumulativeForce
                    if (fromStorage) {
                        // The session is read again only to print it in the log.
                        val oldSession = ds.weatherStore.createSession(key, "g-force")
                        log.logLine("G-force force '$accumulativeForce' is taken from storage (saved '$oldSession')")
                    } else {
                        log.logLine("G-force is detected with force '$accumulativeForce'")
                    }
                }
            }) {
                log.logLine("No g-forces data $it")
            }
        return force
    }

    /**
     * Counts how many of ten recent pitches lie in -20..-3, both ends inclusive, and maps that
     * count to a tier stored under pitch_3. Nine or ten give 0.18, five to eight give 0.05, three
     * or four give nothing new, and fewer than three give -0.1. Here -0.5 is the cut-off for both
     * saving and adding.
     */
    private fun checkPitches3(
        ds: DataService,
        log: Logger
    ): Double {
        var force = 0.0
        ds.stageStore.getRecentPitches(10)
            .choose({ pitches ->
                log.logLine("Pitches data: $pitches")
                val oldSession = ds.weatherStore.createSession(key, "pitch_3")
                // -1.0 stands for no stored force and lies below the -0.5 cut-off, so with no
                // session and a count of three or four nothing is added.
                var accumulativeForce = oldSession?.value ?: -1.0
                var fromStorage = oldSession != null

                log.logLine("Checking pitches for [-20.0:-3.0) need 9")
                pitches.mapIndexed { index, f ->
                    var result = ""
                    if(f in -20.0..-3.0) {
                        result = "$f(OK)"
                    } else {
                        result = "$f"
                    }
                    result
                }.joinToString()
                    .run {
                        log.logLine(this)
                    }
                val passed = pitches.filter { it in -20.0..-3.0 }
                log.logLine("${passed.size} pitches in [-20.0:-3.0) need 9")
                val newForce = when {
                    // Checked first, so a count of nine takes 0.18 even though 5..9 would also
                    // match.
                    passed.size >= 9 -> 0.18
                    passed.size in 5..9 -> 0.05
                    else -> {
                        // too few pitches override the stored force without saving
                        if (passed.size < 3) {
                            // -0.1 is above the -0.5 cut-off, so it is added below, while newForce
                            // -1.0 is never saved and the stored value stays in the store.
                            accumulativeForce = -0.1
                        }
                        -1.0
                    }
                }
                // Example: a stored 0.18 with a fresh count of six gives newForce 0.05, which is
                // below 0.18, so nothing is saved and 0.18 is added from storage; a fresh count of
                // nine would save 0.18 again.
                if (newForce >= accumulativeForce && newForce > -0.5) {
                    ds.weatherStore.saveProbability(newForce, key, "pitch_3", 5)
                    accumulativeForce = newForce
                    fromStorage = false
                }
                if (accumulativeForce > -0.5) {
                    force += accumulativeForce
                    if (fromStorage) {
                        log.logLine("Pitch_3 force '$accumulativeForce' is taken from storage (saved '${oldSession?.savedAt}', expired '${oldSession?.expiredAt}')")
                    } else {
                        log.logLine("Pitch_3 is detected with force '$accumulativeForce'")
                    }
                }
            }) {
                log.logLine("No pitches data $it")
            }
        return force
    }

    /**
     * Takes the spread of twelve recent pitches and scores 0.12 when it lies in 7..15 inclusive;
     * for example, min -4 and max 6 give 10 and score. A stored pitch_2 force stands in when the
     * fresh spread misses, and the fresh 0.12 is saved only when at least as large as the stored
     * one.
     */
    private fun checkPitches2(
        ds: DataService,
        log: Logger
    ): Double {
        var force = 0.0
        ds.stageStore.getRecentPitches(12)
            .choose({ pitches ->
                log.logLine("Pitches data: $pitches")
                val oldSession = ds.weatherStore.createSession(key, "pitch_2")
                var accumulativeForce = oldSession?.run { value } ?: 0.0
                var fromStorage = oldSession != null

                val min = pitches.min()!!
                val max = pitches.max()!!
                log.logLine("Pitches min: '$min' max '$max'")
                val delta = max - min

                var newForce = 0.0
                // Spreads under 7 or over 15 leave newForce at 0.0, which is neither saved nor
                // added.
                if (delta in 7.0..15.0) {
                    newForce = 0.12
                    log.logLine("delta '$delta' should be in [7.0:15.0]")
                }
                if (newForce >= accumulativeForce && newForce > 0.0) {
                    ds.weatherStore.saveProbability(newForce, key, "pitch_2", 5)
                    fromStorage = false
                    accumulativeForce = newForce
                }
                if (accumulativeForce > 0.0) {
                    force += accumulativeForce
                    if (fromStorage) {
                        val oldSession = ds.weatherStore.createSession(key, "pitch_2")
                        log.logLine("Pitch_2 force '$accumulativeForce' is taken from storage (saved '$oldSession')")
                    } else {
                        log.logLine("Pitch_2 is detected with force '$accumulativeForce'")
                    }
                }
            }) {
                log.logLine("No pitches data $it")
            }
        return force
    }

    /**
     * Splits fifteen recent pitches by position into three groups of five and scores 0.22 when the
     * third group's average is 3 to 10 below the second's and the second's is 0.5 to 4 above the
     * first's. A spread of all fifteen above 20 then takes off 0.1. As in the other stored checks,
     * only a positive result is saved under pitch_1 or added.
     */
    private fun checkPitches1(
        ds: DataService,
        log: Logger
    ): Double {
        var force = 0.0
        ds.stageStore.getRecentPitches(15)
            .choose({ pitches ->
                log.logLine("Pitches data: $pitches")
                val oldSession = ds.weatherStore.createSession(key, "pitch_1")
                var accumulativeForce = oldSession?.run { value } ?: 0.0
                var fromStorage = oldSession != null

                // averages of three consecutive groups of five pitches
                val pitchesAverage = (0..2).map { pitches.subList(it * 5, (it * 5) + 5) }.run {
                    val deque = LinkedList<Float>()
                    forEach { deque.add(it.average().toFloat()) }
                    deque
                }
                log.logLine("Pitches avg data: $pitchesAverage")
                // subList above throws with fewer than fifteen pitches. Example: group averages 2,
                // 4 and -2 give delta2 = 4 - 2 = 2 and delta1 = -2 - 4 = -6, both in range, so
                // newForce is 0.22, and a fifteen-value span of 25 lowers it to 0.12.
                val delta1 = pitchesAverage[2] - pitchesAverage[1]
                val delta2 = pitchesAverage[1] - pitchesAverage[0]
                var newForce = 0.0
                if (delta1 in -10.0..-3.0) {
                    log.logLine("first delta '$delta1' should be in [-3.0:-10.0]")
                    if (delta2 in 0.5..4.0) {
                        newForce = 0.22
                        log.logLine("second delta '$delta2' should be in [0.5:4.0]")
                    }
                }
                val max = pitches.max() as Float
                val min = pitches.min() as Float
                // The penalty also applies when the shape test failed, turning 0.0 into -0.1,
                // which is neither saved nor added, so the result falls back to any positive
                // stored force or 0.0.
                if (max - min > 20) {
                    newForce -= 0.1
                }
                if (newForce >= accumulativeForce && newForce > 0.0) {
                    ds.weatherStore.saveProbability(newForce, key, "pitch_1", 10)
                    accumulativeForce = newForce
                    fromStorage = false
                }
                if (accumulativeForce > 0.0) {
                    force += accumulativeForce
                    if (fromStorage) {
                        log.logLine("Pitch_1 force '$accumulativeForce' is taken from storage (saved '${oldSession?.savedAt}', expired '${oldSession?.expiredAt}')")
                    } else {
                        log.logLine("Pitch_1 is detected with force '$accumulativeForce'")
                    }
                }
            }) {
                log.logLine("No pitches data $it")
            }
        return force
    }

    companion object
}
