/*
 * Scores whether a climb is continuing by adding fixed weights from five checks over recent
 * readings: two checks on pitch shape, one on the Y gravity trend, one on a rise in sound level
 * and one on a horizontal task's recent history. calculateProbability runs inside
 * withRealmComputationValue and builds one logger that every check writes to. It returns zero
 * straight away when the weather store's deadline is less than 15 away. Four of the checks share
 * one pattern: read a stored session by key and pattern, compute a fresh force, save it when it is
 * positive and at least the stored one, then add whichever force applies. A past detection
 * therefore keeps counting for as long as its session is returned.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.LinkedList

/**
 * Passes its own type name, together with id, title and deadline, to TransitionExpression; the
 * only other state it has is the companion's pattern names.
 */
class ClimbContinueExpression(id: String, title: String, deadline: Double) : TransitionExpression(id, "ClimbContinueExpression", title, deadline) {

    /**
     * Measures the deadline gap from a fresh Date() rather than now. The five checks run in a
     * fixed order and each may write to weatherStore, so the short-circuit branch also skips those
     * saves.
     */
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult>  = withRealmComputationValue(realmWrapper) { dataService ->
        val logger = TextBoxLogger()

        val weatherDeadline = dataService.weatherStore.deadline
        // A null deadline always falls through to the checks; otherwise a gap below 15 yields 0.0
        // without calling any check.
        val value = if (weatherDeadline != null && (Date().differenceIn(weatherDeadline) < 15)) {
            logger.logLine("0s...15s after turn detected.")
            0.0
        } else {

            val pitch1 = checkPitchOne(dataService, logger)
            val pitch2 = checkPitchTwo(dataService, logger)
            val yForce = checkYForce(dataService, logger)
            val sound = checkSound(dataService, logger)
            val timer = checkHorizontal(dataService, logger)

            // Horizontal can contribute -0.1, so the total may be negative. When every check
            // detects freshly, the total reaches 0.15 + 0.3 + 0.1 + 0.2 + 0.2 = 0.95.
            val total = pitch1 + pitch2 + yForce + sound + timer
            logger.logLine("pitch1=$pitch1 pitch2=$pitch2 yForce=$yForce sound=$sound timer=$timer TOTAL=$total")
            total
        }
        // Both branches succeed. The logger is returned with the value, so the trace of whichever
        // checks ran is kept.
        CalculationResult.SuccessResult(value, logger)

    }

    /**
     * Keeps no stored session, unlike the other checks. It gives 0.2 when either window query is
     * true, -0.1 when the task has any stage history but neither window matched, and 0.0 when
     * there is no history at all.
     */
    private fun checkHorizontal(dataService: DataService, logger: Logger): Double {
        val last30sec = dataService.taskStore.inTimeIntervalAfterHappen("Horizontal_During_Climb", 30)
        val last3min = dataService.taskStore.inTimeIntervalAfterHappen("Horizontal_During_Climb", 180)
        val horizontalForce = when {
            (last3min || last30sec) -> {
                logger.logLine("30s...180s after temp horizontal detected. Added force '0.2'")
                0.2
            }
            dataService.taskStore.getStageHistoryById("Horizontal_During_Climb") != null -> {
                logger.logLine("Temp horizontal isn't detected. Decreased force '-0.1'")
                -0.1
            }
            else -> 0.0
        }
        return horizontalForce
    }

    /**
     * Compares the mean of the second half of the top 12 audio levels with the mean of the first
     * half. choose gets a handler for the data and a fallback that only logs, so without data the
     * result stays 0.0. The returned sum includes what the handler added only if choose runs it
     * before returning.
     */
    private fun checkSound(dataService: DataService, logger: Logger): Double {
        var soundForce = 0.0
        dataService.stageStore.getAudioRepository()
                .getTopLevels(12)
                .choose({ data ->
                    logger.logLine("Sounds data: $data")
                    // Reads any earlier force saved under this pattern. isStored records whether
                    // the value added later came from that read.
                    val stored = dataService.weatherStore.createSession(key, SOUND_PATTERN)
                    var storedForce = stored?.value ?: 0.0
                    var isStored = stored != null
                    // subList needs at least 12 values here; fewer would throw
                    // IndexOutOfBoundsException.
                    val first6 = data.subList(0, 6)
                    val second6 = data.subList(6, 12)
                    logger.logLine("First part sounds data: $first6")
                    logger.logLine("Second part sounds data: $second6")
                    val avg1 = first6.average()
                    val avg2 = second6.average()
                    // Example: avg1 1.00 and avg2 1.04 gives 1.04, which passes. If avg1 is 0.0,
                    // the double division gives Infinity for a positive avg2, which passes, or NaN
                    // when both are zero, which fails.
                    val diff = avg2 / avg1
                    logger.logLine("Sounds avg1:$avg1 avg2:$avg2 diff:$diff should be in >= 1.03")
                    val force = if (diff >= 1.03) {
                        val disForce = 0.2
                        logger.logLine("Sound detected (added '0.20')")
                        disForce
                    } else {
                        0.0
                    }

                    // An equal force is also saved, which rewrites the session. A fresh zero never
                    // overwrites a stored value, so a stored 0.2 is still added and logged as
                    // taken from storage.
                    if (force >= storedForce && force > 0.0) {
                        storedForce = force
                        isStored = false
                        dataService.weatherStore.saveProbability(force, key, SOUND_PATTERN, 5)
                    }
                    if (storedForce > 0.0) {
                        soundForce += storedForce
                        if (isStored) {
                            logger.logLine("Sound force '$storedForce' is taken from storage (saved '${stored?.savedAt}', expired '${stored?.expiredAt}')")
                        } else {
                            logger.logLine("Sound is detected with force '$storedForce'")
                        }
                    }

                }, {
                    logger.logLine("No sounds data")
                })
        return soundForce
    }

    /**
     * Needs 15 values. The first five must rise in steps within [0, 0.05), and the next ten must
     * fall in steps whose magnitude is under 0.05. Every delta in both parts must pass to give a
     * force of 0.1.
     */
    private fun checkYForce(dataService: DataService, logger: Logger): Double {
        var yForce = 0.0
        dataService.stageStore.getRecentGravityY(15)
                .choose({ data ->
                    val stored = dataService.weatherStore.createSession(key, Y_FORCE_PATTERN)
                    var storedForce = stored?.value ?: 0.0
                    var isStored = stored != null
                    logger.logLine("Y-Force data: $data")
                    // first6 holds five values and second6 holds ten; subList throws if fewer than
                    // 15 come back.
                    val first6 = data.subList(0, 5)
                    val second6 = data.subList(5, 15)
                    logger.logLine("First part: $first6")
                    logger.logLine("Second part: $second6")
                    logger.logLine("Checking first min deltas are >= 0 and abs delta < 0.05 (optional)")

                    // Returns true for a failing step, so any() is true once a single delta is
                    // negative or reaches 0.05. Example: 9.70, 9.72, 9.73, 9.75, 9.76 gives deltas
                    // of about 0.02, 0.01, 0.02, 0.01 and passes.
                    fun first6Filter(delta: Float) = delta < 0 || delta >= 0.05
                    // differences between neighbouring values
                    val firstDeltas = (0 until first6.size - 1).map { first6[it + 1] - first6[it] }
                    var notOkey = firstDeltas.any { first6Filter(it) }
                    logger.logLine(firstDeltas.map { "'$it${if (it >= 0) "(OK)'" else "'${if (Math.abs(it) >= 0.05) "(>0.05)" else ""}"}" }.joinToString(" "))
                    // The second part is checked only after the first passes, so notOkey keeps the
                    // first failure.
                    if (!notOkey) {
                        logger.logLine("Checking second min deltas are < 0  and abs delta < 0.05 (optional)")
                        // Rejects any non-negative step and any drop of 0.05 or more.
                        fun second6Filter(delta: Float) = delta >= 0 || Math.abs(delta) >= 0.05
                        val secondDeltas = (0 until second6.size - 1).map { second6[it + 1] - second6[it] }
                        notOkey = secondDeltas.any { second6Filter(it) }
                        logger.logLine(secondDeltas.map { "'$it${if (it < 0) "(OK)'" else "'${if (Math.abs(it) >= 0.05) "(>0.05)" else ""}"}" }.joinToString(" "))
                    }

                    val first = if (!notOkey) {
                        val disYForce = 0.1
                        logger.logLine("Y-force is DETECTED with force: '$disYForce'")
                        disYForce
                    } else {
                        logger.logLine("Y-force is NOT detected")
                        0.0
                    }
                    var disForce = first
                    // Applies the same keep-the-larger rule as the sound check, under
                    // Y_FORCE_PATTERN.
                    if (disForce >= storedForce && disForce > 0.0) {
                        storedForce = disForce
                        isStored = false
                        dataService.weatherStore.saveProbability(storedForce, key, Y_FORCE_PATTERN, 5)
                    }

                    if (storedForce > 0.0) {
                        yForce += storedForce
                        if (isStored) {
                            logger.logLine("Y-force force '$storedForce' is taken from storage (saved '${stored?.savedAt}', expired '${stored?.expiredAt}')")
                        } else {
                            logger.logLine("Y-force is detected with force '$disForce'")
                        }
                    }
                }, { dataNull ->
                    logger.logLine("No y-force data $dataNull")
                })
        return yForce
    }

    /**
     * Needs 17 pitches. It takes the minimum of each ten-value window starting at index 0 through
     * 7, giving eight minima, and then looks for a dip followed by a steady rise. Each stage runs
     * only if the previous one passed; a detection gives 0.3 and is saved with 7 instead of 5.
     */
    private fun checkPitchTwo(dataService: DataService, logger: Logger): Double {
        var pitch = 0.0
        dataService.stageStore.getRecentPitches(17)
                .choose({ data ->
                    logger.logLine("Pitches data: $data")
                    val stored = dataService.weatherStore.createSession(key, PITCH_2_PATTERN)
                    var storedForce = stored?.value ?: 0.0
                    var isStored = stored != null
                    // minimum of each sliding window of 10 values
                    val mins = 0.until(8).mapTo(LinkedList<Float>()) { i ->
                        val all = data.subList(i, i + 10)
                        all.min() as Float
                    }
                    logger.logLine("Min values: $mins")
                    // first3 takes minima 0 to 2, and second4 takes minima 3 to 6.
                    val first3 = mins.subList(0, 3)
                    val second4 = mins.subList(3, 7)
                    logger.logLine("First part: $first3")
                    logger.logLine("Second data: $second4")
                    logger.logLine("Checking first min deltas are <= 0")
                    val first3Filter = { delta: Float -> delta <= 0 }
                    val first3Deltas = (0 until first3.size - 1).map { first3[it + 1] - first3[it] }
                    // first3 must be non-increasing, with every delta at most 0; second4 must be
                    // strictly increasing, with every delta above 0.
                    var notOkey = first3Deltas.any { it > 0 }
                    logger.logLine(first3Deltas.map { "'$it${if (first3Filter(it)) "(OK)'" else "'"}" }.joinToString(" "))
                    if (!notOkey) {
                        logger.logLine("Checking second min deltas are > 0")
                        val second4Filter = { delta: Float -> delta > 0 }
                        val second4Deltas = (0 until second4.size - 1).map { second4[it + 1] - second4[it] }
                        notOkey = second4Deltas.any { it <= 0 }
                        logger.logLine(second4Deltas.map { "'$it${if (second4Filter(it)) "(OK)'" else "'"}" }.joinToString(" "))
                    }
                    val min = first3.min() as Float
                    if (!notOkey) {
                        logger.logLine("Checking second arr mins >= min from first arr of mins (need 3)")
                        fun second4Filter(item: Float) = item - min
                        // Counts the second-part minima that lie strictly above the lowest
                        // first-part minimum; at least 3 of the 4 must. Because second4 already
                        // rises strictly, this holds whenever its second element exceeds min.
                        var count = second4.indices
                                .map { second4Filter(second4[it]) }
                                .count { it > 0 }
                        notOkey = count < 3
                        logger.logLine(second4.indices.map { second4Filter(second4[it]) }
                                .map { "'$it${if (it > 0) "(OK)'" else "'"}" }.joinToString(" "))
                    }
                    if (!notOkey) {
                        logger.logLine("Checking delta min from the first part of mins and max from the second part")
                        val max = second4.max()!!
                        val pitchDelta = max - min
                        // Worked case: minima 3, 2, 1 then 2, 3, 4, 5 pass both delta checks, all
                        // four exceed the min of 1, and 5 - 1 = 4 lies in [1.5, 5.0], so 0.3 is
                        // detected.
                        notOkey = if (pitchDelta.toDouble() in 1.5..5.0) {
                            logger.logLine(" '$pitchDelta(OK)'")
                            false
                        } else {
                            logger.logLine(" '$pitchDelta'")
                            true
                        }
                    }
                    val disPitch = if (!notOkey) {
                        val disForce = 0.3
                        logger.logLine("Pitch is DETECTED with force: '0.30'")
                        disForce
                    } else {
                        logger.logLine("Pitch is NOT detected")
                        0.0
                    }

                    if (disPitch >= storedForce && disPitch > 0.0) {
                        storedForce = disPitch
                        isStored = false
                        dataService.weatherStore.saveProbability(storedForce, key, PITCH_2_PATTERN, 7)
                    }
                    if (storedForce > 0.0) {
                        pitch += storedForce
                        if (isStored) {
                            // The session is read again here only to fill the log line.
                            val stored = dataService.weatherStore.createSession(key, PITCH_2_PATTERN)
                            logger.logLine("Pitch force '$storedForce' is taken from storage (saved '${stored?.expiredAt}')")
                        } else {
                            logger.logLine("Pitch is detected with force '$disPitch'")
                        }
                    }
                },
                        { data ->
                            logger.logLine("No pitches data $data")
                        })
        return pitch
    }

    /**
     * Needs 14 pitches. The first six should be mostly flat and the last eight should climb in
     * clear steps. Passing three counted thresholds gives 0.15, which is saved with 7.
     */
    private fun checkPitchOne(dataService: DataService, logger: Logger): Double {
        var pitch = 0.0
        dataService
            .stageStore.getRecentPitches(14)
            .choose({ data ->
                logger.logLine("Pitches data: $data")
                val stored = dataService.weatherStore.createSession(key, PITCH_1_PATTERN)
                var storedForce = stored?.value ?: 0.0
                var isStored = stored != null
                val first6 = data.subList(0, 6)
                val second8 = data.subList(6, 14)
                logger.logLine("First part: $first6")
                logger.logLine("Pitches data: $second8")
                logger.logLine("Checking first arr deltas are < 0.2 (need 4)")
                val DELTA_1 = 0.2
                // The lambda is invoked immediately so its locals stay scoped. At least four of
                // the five first-part deltas must be below 0.2, and negative deltas count as
                // below.
                var notOkey = {
                    val delta1 = (0 until first6.size - 1).asSequence().map { first6[it + 1] - first6[it] }
                    fun first6Filter(delta: Float) = delta < DELTA_1
                    logger.logLine(delta1.map { "'$it${if (first6Filter(it)) "(OK)'" else "'"}" }.joinToString(" "))
                    val count = delta1
                            .count { first6Filter(it) }
                    count < 4
                }()

                if (!notOkey) {
                    val DELTA_2 = 0.0
                    logger.logLine("Checking second arr deltas are > 0 (need 6)")
                    // The sequence is consumed twice, once for the log and once for the count. At
                    // least six of the seven steps must be positive.
                    val toDeltas = (0 until second8.size - 1).asSequence().map { second8[it + 1] - second8[it] }
                    fun second8Filter(delta: Float) = delta > DELTA_2
                    logger.logLine(toDeltas.map { "'$it${if (second8Filter(it)) "(OK)'" else "'"}" }.joinToString(" "))
                    notOkey = toDeltas.count { second8Filter(it) } < 6
                }
                if (!notOkey) {
                    val DELTA_ABS_MIN = 0.15
                    val DELTA_ABS_MAX = 2.5
                    logger.logLine("Checking abs deltas 2 arr in [$DELTA_ABS_MIN:$DELTA_ABS_MAX](need 4)")
                    // At least four of the seven absolute steps must lie in [0.15, 2.5], so tiny
                    // or very large jumps don't count. Example: 11, 11.2, 11.5, 11.9, 12.0, 12.4,
                    // 12.9, 13.0 gives seven positive steps, five of them in range, and passes.
                    val toDeltas = (0 until second8.size - 1).map { Math.abs(second8[it + 1] - second8[it]) }
                    fun second8Filter(absDelta: Float) = absDelta.toDouble() in DELTA_ABS_MIN..DELTA_ABS_MAX

                    val format = toDeltas
                            .map { "'${it}${if (second8Filter(it)) "(OK)'" else "'"}" }.joinToString(" ")
                    logger.logLine(format)
                    notOkey = toDeltas.count { second8Filter(it) } < 4
                }
                val disForce = if (!notOkey) {
                    val force = 0.15
                    logger.logLine("Pitch is DETECTED with force: '$force'")
                    force
                } else {
                    logger.logLine("Pitch is NOT detected")
                    0.0
                }

                // Applies the same keep-the-larger rule as the other checks, written as an
                // expression. A fresh positive force at least as large as the stored one is saved
                // and used; otherwise the stored value is used, which is 0.0 when nothing was
                // stored.
                val realForce = if (disForce >= storedForce && disForce > 0.0) {
                    isStored = false
                    dataService.weatherStore.saveProbability(disForce, key, PITCH_1_PATTERN, 7)
                    disForce
                } else {
                    storedForce
                }
                if (realForce > 0.0) {
                    pitch += realForce
                    if (isStored) {
                        logger.logLine("Pitch force '$realForce' is taken from storage (saved '${stored?.savedAt}', expired '${stored?.expiredAt}')")
                    } else {
                        logger.logLine("Pitch is detected with force '$realForce'")
                    }
                }
            }, { data ->
                logger.logLine("No pitches data $data")
            })
        return pitch
    }

    /**
     * These pattern names go to createSession and saveProbability, so each check's stored force is
     * kept under its own entry for the same key.
     */
    companion object {
        private const val PITCH_1_PATTERN = "pitch_1"
        private const val Y_FORCE_PATTERN = "y-force"
        private const val SOUND_PATTERN = "sound"
        private const val PITCH_2_PATTERN = "pitch_2"
    }
}
