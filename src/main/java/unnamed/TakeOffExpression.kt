/*
 * Estimates how likely a take-off transition is by adding up ten signed weights, each computed
 * from recent sensor, weather and stage data. calculateProbability calls the helpers in a fixed
 * order and shares two AtomicBoolean flags with them: the speed step sets isFailedSpeed, which
 * later steps read to pick a larger weight, and the pitch step sets pitchDetected, which the sound
 * step reads to pick a penalty. Several helpers follow one storage pattern: read a saved weight
 * for a named factor from weatherStore, replace and save it only when the new weight is at least
 * as large, and add whichever weight is kept. The steps write their reasoning to one
 * TextBoxLogger, which is returned with the total.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * Passes the fixed type name "TakeOffExpression" to TransitionExpression together with the
 * caller's id, title and maxProbability.
 */
class TakeOffExpression(id: String, title: String, maxProbability: Double) :
        TransitionExpression(id, "TakeOffExpression", title, maxProbability) {

    /**
     * Builds the result inside withRealmComputationValue, whose lambda receives the DataService as
     * it; the lambda's last expression, a SuccessResult, is the value produced.
     */
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper) {
            val logger = TextBoxLogger()
            // This value is passed as the Flight to the heading and sound steps. They treat null
            // as having no runway or aircraft data, and the sound step then falls back to its
            // default threshold and the 22 delay.
            val flight = it.location

            // These AtomicBoolean objects act as mutable boxes that the helper lambdas can set by
            // reference; their toString gives true or false in the summary log.
            val isFailedSpeed = AtomicBoolean(false)
            val isZeroSpeed = AtomicBoolean(false)
            var pitchDetected = AtomicBoolean(false)

            // Order matters: calculateSpeedForce must run first because it sets isFailedSpeed,
            // which the pitch, g-force, y-force, both heading, sound and acceleration steps read.
            // calculatePitchForce must run before calculateSoundForce, which reads pitchDetected.
            val speedForce = calculateSpeedForce(it, isFailedSpeed, isZeroSpeed, logger)
            val pressureForce = calculatePressureForce(it, logger)
            val pitchForce = calculatePitchForce(it, isFailedSpeed, pitchDetected, logger)
            val gForce = calculateGForce(it, isFailedSpeed, logger)
            val yForce = calculateYForce(it, isFailedSpeed, logger)
            val rollForce = calculateRollForce(it, logger)
            val prognosedHeading = calculatePrognosedHeadingForce(it, flight, isFailedSpeed, logger)
            val possibleHeading = calculatePossibleHeadingForce(it, flight, isFailedSpeed, logger)
            val sound = calculateSoundForce(it, flight, isFailedSpeed, logger, pitchDetected)
            val acceleration = calculateAccelerationForce(it, isFailedSpeed, logger)

            // A plain sum with no clamping here, so the total can be negative or exceed
            // maxProbability. For example, speed 1.3, pitch 0.2 and acceleration -0.1, with every
            // other term zero, give 1.4.
            val total =
                    speedForce +
                            pressureForce +
                            pitchForce +
                            gForce +
                            yForce +
                            rollForce +
                            prognosedHeading +
                            possibleHeading +
                            sound +
                            acceleration

            // isZeroSpeed is used only in this line here; the labels timer, heading1 and heading2
            // stand for the acceleration, prognosed-heading and possible-heading terms.
            logger.logLine("isFailedSpeed=$isFailedSpeed, isZeroSpeed=$isZeroSpeed, pitchDetected=$pitchDetected, " +
                    " pitches=$pitchForce, timer=$acceleration, gForce=$gForce, yForce=$yForce, heading1=$prognosedHeading, heading2=$possibleHeading, " +
                    "speed=$speedForce, roll=$rollForce, sound=$sound, " +
                    "pressure=$pressureForce " +
                    "TOTAL=$total")
            // The result carries the logger as well as the total, so the logged reasoning travels
            // with the number.
            CalculationResult.SuccessResult(total, logger)
        }
    }

    /**
     * Scores the last ten speed samples and decides isFailedSpeed for the whole calculation.
     */
    private fun calculateSpeedForce(
        it: DataService, isFailedSpeed: AtomicBoolean,
        isZeroSpeed: AtomicBoolean,
        logger: Logger
    ): Double {
        var force = 0.0
        val speeds = it.stageStore.getRecentSpeeds(10)
        // In the success branch isFailedSpeed takes isSpeedConstant's result. In the error branch
        // it is set to true, so with no speed data every later step uses its failed-speed weights.
        speeds.choose(success = { speeds ->
            isFailedSpeed.set(isSpeedConstant(speeds))
            isZeroSpeed.set(isAllZero(speeds))
            logger.logLine("Speeds data: $speeds")
            // Speed is zero (airplane is not moving)
            if (isZeroSpeed.get()) {
                // Zero speed is checked before the failed-speed test, so the average bands below
                // are skipped.
                force -= 0.2
                logger.logLine("Speed is zero => force decreased by value -0.2")
            } else {
                if (isFailedSpeed.get()) {
                    logger.logLine("GPS failed")
                } else {
                    // Bands: 100 to 165 inclusive adds speedForce (0.3), above 165 adds 0.4, and
                    // below 100 subtracts 0.3. For example, speeds averaging 120 add 0.3.
                    val avgSpeed = speeds.average()
                    logger.logLine("Average speed $avgSpeed")
                    if (avgSpeed in 100.0..165.0) {
                        force += speedForce * 1
                        logger.logLine("Speed is detected with force '$speedForce'")

                    } else if (avgSpeed > 165) {
                        force += 0.4
                        logger.logLine("Speed is detected with force '0.4'")

                    } else {
                        force -= 0.3
                        logger.logLine("avg speed < 100 kts, GPS is OK => decrease probability with force '-0.3'")
                    }
                }
            }
            if (!isFailedSpeed.get()) {
                // This check is independent of the bands. If the last sample is at least 155
                // another 1.0 is added, so an average of 150 with a last sample of 160 gives 0.3 +
                // 1.0 = 1.3.
                if (speeds.last() >= 155) {
                    force += 1.0
                    logger.logLine("speed > 155 kts, GPS is OK => increase probability with force '1.0'")
                }
            }
        }, error = { speeds ->
            logger.logLine("No speed data $speeds")
            isFailedSpeed.set(true)
        })
        return force
    }

    /**
     * Reads eight pressure samples and adds up to two separate 0.15 terms: a rise-then-fall shape,
     * which is remembered in weatherStore, and a moderate drop between samples 0 and 4, which is
     * not.
     */
    private fun calculatePressureForce(it: DataService, logger: Logger): Double {
        var force = 0.0
        val pressures = it.stageStore.getRecentPressures(8)
        pressures.choose(success = { pressures ->
            val ifBarometricDataTrue = pressures.none { i -> i == -1.0f }
            val storedPressureSessionResult = it.weatherStore.createSession(key, "pressure")
            var finalPressureForce = storedPressureSessionResult?.value ?: 0.0
            var isPressureFromStorage = storedPressureSessionResult != null
            if (ifBarometricDataTrue) {
                // Everything in this block, including any stored pressure weight, applies only
                // when no sample equals -1.0f; a single such sample makes this factor 0.
                logger.logLine("Pressure data: $pressures")
                // First four samples rising, then last four falling
                var condition1 = false
                var condition2 = false
                // Needs pressures[0] to [3] non-decreasing with a total rise of at least 0.05,
                // e.g. 1012.00, 1012.02, 1012.03, 1012.06.
                if ((pressures[3] >= pressures[2]) && (pressures[2] >= pressures[1])
                    && (pressures[1] >= pressures[0])
                    && (pressures[3] - pressures[0]) >= 0.05
                ) {
                    condition1 = true
                    logger.logLine("i4>=i3>=i2>=i1&&i4-i1>0.05 OK")
                }

                // Checked only after condition1 passes: pressures[4] to [7] must be non-increasing
                // with a total fall of at least 0.05.
                if (condition1 && (pressures[6] >= pressures[7])
                    && (pressures[5] >= pressures[6]) && (pressures[4] >= pressures[5])
                    && (pressures[7] - pressures[4]) <= -0.05
                ) {
                    condition2 = true
                    logger.logLine("i5>=i6>=i7>=i8&&i8-i5>0.05 OK")
                }
                if (condition2) {
                    logger.logLine("ADDED 0.15")
                    val f = 0.15
                    // A fresh 0.15 replaces the stored weight only when it is not smaller. It is
                    // saved under "pressure" with argument 7, where the other factors pass 10.
                    if (f >= finalPressureForce) {
                        finalPressureForce = f
                        isPressureFromStorage = false
                        it.weatherStore.saveProbability(f, key, "pressure", 7)
                    }
                }
                // A stored weight counts here even when the current window fails both conditions.
                if (finalPressureForce > 0) {
                    force += finalPressureForce

                    if (isPressureFromStorage) {
                        // The session is read again only to log its expiredAt value.
                        val savedAt = it.weatherStore.createSession(key, "pressure")?.expiredAt
                        logger.logLine("Pressure force '$finalPressureForce' is taken from storage (saved '$savedAt')")
                    } else {
                        logger.logLine("Pressure is detected with force '$finalPressureForce'")
                    }
                }

                // Separate from the stored term: if pressures[4] minus pressures[0] lies strictly
                // between -0.5 and -0.1 (e.g. 1013.3 down to 1013.0 gives -0.3), 0.15 is added, so
                // this factor can reach 0.3.
                if (((pressures[4] - pressures[0]) > -0.5) && ((pressures[4] - pressures[0]) < -0.1)) {
                    logger.logLine("i5-i1 in (-0.5: -0.1) >> ADDED 0.15")
                    force += 0.15
                }
            }

        }, error = { pressures ->
            logger.logLine("No pressure data $pressures")
        })
        return force
    }

    /**
     * Looks for a sharp climb at the end of the last twenty pitch samples and stores the weight
     * under "pitch". It sets pitchDetected whenever a positive weight, fresh or stored, is used.
     */
    private fun calculatePitchForce(
        realmAdapter: DataService,
        isSpeedFailed: AtomicBoolean,
        pitchDetected: AtomicBoolean,
        logger: Logger
    ): Double {
        var force = 0.0
        var pitches = realmAdapter.stageStore.getRecentPitches(20)
        pitches.choose(success = { pitches ->
            val storedPitchSessionResult = realmAdapter.weatherStore.createSession(key, "pitch")
            var finalPitchForce = storedPitchSessionResult?.value ?: 0.0
            var isPitchFromStorage = storedPitchSessionResult != null
            logger.logLine("Pitches $pitches")
            val i1 = pitches[0]
            val i18 = pitches[pitches.lastIndex - 2]
            val i19 = pitches[pitches.lastIndex - 1]
            val i20 = pitches[pitches.lastIndex]
            logger.logLine("i1: $i1 i18: $i18 i19: $i19 i20: $i20")
            logger.logLine("Checking i20-i1 > 6 AND i20-i19 > 2 AND i20, i19, i18 > 8")
            val f = if (i20 - i1 > 6 && i20 - i19 > 2 && i20 > 8 && i19 > 8 && i18 > 8) {
                // All five tests must hold. For example, i1=2, i18=9, i19=10, i20=13 passes
                // because 13-2=11>6, 13-10=3>2 and all three exceed 8.
                logger.logLine("TRUE")

                // When speed has failed the pitch weighs 0.3 instead of 0.2.
                if (isSpeedFailed.get()) {
                    pitchForceFailedSpeed
                } else {
                    pitchForceDefault
                }
            } else {
                logger.logLine("FALSE")
                0.0
            }
            if (f >= finalPitchForce && f > 0) {
                // Because of the f > 0 test, a zero result never overwrites a stored weight.
                realmAdapter.weatherStore.saveProbability(f, key, "pitch", 10)
                finalPitchForce = f
                isPitchFromStorage = false
            }
            if (finalPitchForce > 0) {
                // A stored positive weight also sets pitchDetected. This spares
                // calculateSoundForce its pitch penalties for as long as createSession keeps
                // returning that weight.
                pitchDetected.set(true)
                force += finalPitchForce

                if (isPitchFromStorage) {
                    val savedAt = realmAdapter.weatherStore.createSession(key, "pitch")?.expiredAt
                    logger.logLine("Pitch force '$finalPitchForce' is taken from storage (saved '$savedAt')")
                } else {
                    logger.logLine("Pitch is detected with force '$finalPitchForce'")
                }
            }
        }, error = { pitches ->
            logger.logLine("No pitches data $pitches")
        })
        return force
    }

    /**
     * Counts the neighbouring differences in the turbulence samples that fall in [0.03, 0.20]
     * inclusive; ten samples give nine differences. Eight or more give 0.15, or 0.20 when speed
     * has failed.
     */
    private fun calculateGForce(
        it: DataService, isFailedSpeed: AtomicBoolean,
        logger: Logger
    ): Double {
        var force = 0.0
        val gForces = it.stageStore.getRecentTurbulence(10)
        gForces.choose(success = { gForces ->
            val storedSessionResult = it.weatherStore.createSession(key, "gforce")
            var finalForce = storedSessionResult?.value ?: 0.0
            var isGForceFromStorage = storedSessionResult != null
            logger.logLine("G-forces data: $gForces")
            var deltaCount = 0
            for (i in 0..gForces.size - 1 - 1) {
                // The loop's upper bound is size - 2, so the last pass reaches the final pair and
                // i + 1 stays in range.
                val delta = kotlin.math.abs(gForces[i] - gForces[i + 1])
                if (delta in 0.03..0.20) {
                    deltaCount++
                }
            }
            logger.logLine("$deltaCount g-force deltas in interval [0.03 : 0.2] (need 8)")
            if (deltaCount >= 8) {
                // This val shadows the method's force only inside this block; the addition further
                // down still targets the outer accumulator.
                val force = if (isFailedSpeed.get()) {
                    gForceFailedSpeed
                } else {
                    gForceDefault
                }
                if (force >= finalForce && force > 0) {
                    finalForce = force
                    isGForceFromStorage = false
                    it.weatherStore.saveProbability(finalForce, key, "gforce", 10)
                }
            }
            if (finalForce > 0) {
                force += finalForce
                if (isGForceFromStorage) {
                    val savedAt = it.weatherStore.createSession(key, "gforce")?.expiredAt
                    logger.logLine("G-force force '$finalForce' is taken from storage (saved '$savedAt')")
                } else {
                    logger.logLine("G-force is detected with force '$finalForce'")
                }
            }
        }, error = { turbDat ->
            logger.logLine("No g-force data $turbDat")
        })
        return force
    }

    /**
     * Detects a dip in the y-gravity samples followed by small steady changes, reading exactly ten
     * samples by index.
     */
    private fun calculateYForce(it: DataService, isFailedSpeed: AtomicBoolean, logger: Logger): Double {
        var force = 0.0
        val yForces = it.stageStore.getRecentGravityY(10)
        yForces.choose(success = { gravY ->
            logger.logLine("Y-force data: $gravY")
            val floatRange = 0 until 5
            var sum1 = 0.0
            for (i in floatRange) {
                // Samples 0 to 4 form the baseline average, and sample 5 minus that average must
                // lie in [-0.2, -0.04]. For example, a baseline of 1.00 and a sample of 0.92 give
                // -0.08, which passes.
                sum1 += gravY[i]
            }
            val avg1 = sum1 / floatRange.count()
            logger.logLine("Y-force avg: $avg1")
            val delta6 = gravY[5] - avg1
            logger.logLine("Y-force delta6:$delta6 is in interval [-0.2 : -0.04]")
            if (delta6 <= -0.04 && delta6 >= -0.2) {
                // Deltas between neighbouring samples 5..9
                var deltaValues = 0..3
                var deltaList2 = ArrayList<Float>()
                var deltaCount2 = 0
                for (i in deltaValues) {
                    // Compares the pairs (5,6), (6,7), (7,8) and (8,9). The interval (0.02, 0.10)
                    // excludes its ends, and three of the four differences must fall inside it.
                    val delta2 = kotlin.math.abs(gravY[i + 5] - gravY[i + 6])
                    deltaList2.add(delta2)
                    if (delta2 > 0.02 && delta2 < 0.10) {
                        deltaCount2++
                    }
                }
                logger.logLine("Y-force delta data: $deltaList2")
                logger.logLine("$deltaCount2 y-force values in interval (0.02 : 0.1) (need 3)")
                if (deltaCount2 >= 3) {
                    // Adds 0.15 when speed has failed, otherwise 0.1; this factor uses no storage.
                    val isFailedSpeedForce = if (isFailedSpeed.get()) 0.15 else 0.1
                    logger.logLine("Y-force is detected with force '$isFailedSpeed ? 0.15 : 0.1'")
                    force += isFailedSpeedForce
                }
            }
        }, error = {
            logger.logLine("No y-force data $it")
        })
        return force
    }

    /**
     * Forms five absolute neighbour differences from six roll samples and adds rollForce (0.1)
     * when at least four lie strictly between 0.7 and 4.0. Nothing is stored and the speed flag is
     * ignored.
     */
    private fun calculateRollForce(it: DataService, logger: Logger): Double {
        var force = 0.0
        val rolls = it.stageStore.getRecentRolls(6)
        rolls.choose(success = { rolls ->
            logger.logLine("Roll data: $rolls")
            var deltaList3 = mutableListOf<Float>()
            for (i in 0 until rolls.size - 1) {
                // For example, rolls 0, 1, 0, 2, 0, 5 give differences 1, 1, 2, 2, 5; four fall
                // inside the interval, so the force is added.
                val delta3 = kotlin.math.abs(rolls[i] - rolls[i + 1])
                deltaList3.add(delta3)
            }
            var deltaCount3 = 0
            for (delta3 in deltaList3) {
                if (delta3 > 0.7 && delta3 < 4.0) {
                    deltaCount3++
                }
            }
            logger.logLine("$deltaCount3 roll delta values in interval (0.7 : 4.0) (need 4)")
            if (deltaCount3 >= 4) {
                force += rollForce
                logger.logLine("Roll is detected with force '$rollForce'")
            }
        }, error = {
            logger.logLine("No roll data $it")
        })
        return force
    }

    /**
     * Compares the mean of the top five headings with the heading of the departure weather's
     * firstFirmForecast. A difference of at most 10 adds 0.1, or 0.15 when speed has failed.
     */
    private fun calculatePrognosedHeadingForce(
        realm: DataService,
        flight: Flight?,
        isFailedSpeed: AtomicBoolean,
        logger: Logger
    ): Double {
        var force = 0.0
        val headings = realm.stageStore.getTopHeadings(5)
        headings.choose(success = { headings ->
            val runway = flight?.airportWeatherDeparture?.let {
                it.firstFirmForecast
            }
            if (runway == null) {
                logger.logLine("No prognosed runway data")
            } else {
                val storedSessionResult =
                    realm.weatherStore.createSession(key, "prognosedHeading")
                // Any stored weight short-circuits the check: it is added as is and no heading
                // comparison runs, so the factor cannot change while createSession returns a
                // result.
                if (storedSessionResult != null) {
                    val savedAt = realm.weatherStore.createSession(key, "prognosedHeading")?.expiredAt
                    logger.logLine("Prognosed heading force '${storedSessionResult.value}' is taken from storage (saved '$savedAt')")
                    force += storedSessionResult.value * 1
                } else {
                    val runwayHeading = runway.heading
                    logger.logLine("Prognosed runway data heading:'$runwayHeading'")
                    logger.logLine("Headings data: $headings")
                    val headingAvg = meanHeading(headings)
                    logger.logLine("avg heading:'${headingAvg}'")
                    // A null runway heading is treated as 0.0f, and abs makes the 10.0 limit apply
                    // to differences in both directions.
                    val delta = kotlin.math.abs(headingDelta(headingAvg, runwayHeading ?: 0.0f))
                    logger.logLine("delta heading:'$delta'")
                    if (delta <= 10.0) {
                        val addForce = if (isFailedSpeed.get()) 0.15 else 0.1
                        logger.logLine("Delta heading for prognosed rnw is <= 10.0 addForce:$addForce")
                        force += addForce
                        // Only a passing comparison is saved; a failing one leaves storage
                        // untouched, so the comparison repeats on the next run.
                        realm.weatherStore.saveProbability(
                            addForce,
                            key,
                            "prognosedHeading",
                            10
                        )
                    }
                }
            }
        }, error = {
            logger.logLine("No headings data $it")
        })
        return force
    }

    /**
     * Works like the prognosed check but over every runway in possibleForecasts, with a tighter
     * window of 0 to 5 and weights of 0.5, or 0.15 when speed has failed.
     */
    private fun calculatePossibleHeadingForce(
        it: DataService, flight: Flight?,
        isFailedSpeed: AtomicBoolean,
        logger: Logger
    ): Double {
        var force = 0.0
        val headings = it.stageStore.getTopHeadings(5)
        headings.choose(success = { headings ->
            val runways = flight?.airportWeatherDeparture?.let {
                it.possibleForecasts
            }
            if (runways == null || runways.isEmpty()) {
                // A null list and an empty list are treated alike.
                logger.logLine("No possible runway data")
            } else {
                val storedSessionResult =
                    it.weatherStore.createSession(key, "possibleHeading")
                if (storedSessionResult != null) {
                    logger.logLine("Possible heading force '$storedSessionResult' is taken from storage (saved '${storedSessionResult.savedAt}', expired '${storedSessionResult.expiredAt}')")
                    force += storedSessionResult.value
                } else {
                    // Each matching runway adds its weight separately, so two runways within 5 of
                    // the mean add 1.0 when speed is fine. Each match also calls saveProbability
                    // again with the same value.
                    for (runway in runways) {
                        val runwayHeading = runway.heading
                        logger.logLine("Possible runway data heading:'$runwayHeading'")
                        logger.logLine("Headings data: $headings")
                        // The mean is recomputed for every runway but depends only on headings, so
                        // it is the same each time.
                        val headingAvg = meanHeading(headings)
                        logger.logLine("avg heading:'${headingAvg}'")
                        val delta = kotlin.math.abs(headingDelta(headingAvg, runwayHeading ?: 0.0f))
                        logger.logLine("delta heading:'$delta'")
                        if (delta in 0.0..5.0) {
                            val addForce = if (isFailedSpeed.get()) 0.15 else 0.5
                            logger.logLine("Delta heading for possible rnw is in [0.0:5.0] addForce:$addForce")
                            force += addForce
                            it.weatherStore.saveProbability(
                                addForce,
                                key,
                                "possibleHeading",
                                10
                            )
                        }
                    }
                }
            }
        }, error = {
            logger.logLine("No headings data $it")
        })
        return force
    }

    /**
     * Combines three sound signals. Sound 1 compares weatherStore.attempts with a threshold that
     * depends on aircraft size and can be cancelled shortly after acceleration; sound 2 counts top
     * levels above 123. Only the larger of the two is added, then a penalty that depends on
     * pitchDetected and a sound 3 equality bonus.
     */
    private fun calculateSoundForce(
        realmAdapter: DataService,
        flight: Flight?,
        isFailedSpeed: AtomicBoolean,
        logger: Logger,
        isPitchDetected: AtomicBoolean
    ): Double {
        var force = 0.0
        var increaseProbabilityForce = 0.0

        // Set when the sound count did not exceed the value needed for the aircraft size
        var isSoundBelowNeeded = false

        // A null latest level skips sound 1 entirely and leaves isSoundBelowNeeded false, so below
        // only the -0.2 no-pitch penalty can apply.
        val currentStageSingle = realmAdapter.stageStore.getAudioRepository().getLatestLevel()
        if (currentStageSingle == null) {
            logger.logLine("No sound data $currentStageSingle")
        } else {
            val storedSessionResult =
                realmAdapter.weatherStore.createSession(key, "sound")
            var finalForce = storedSessionResult?.value ?: 0.0
            var isFromStorage = storedSessionResult != null
            // The threshold is 25 for size S, 45 for size L, and 35 otherwise, including when no
            // aircraft is known.
            var needValues = 35
            val aircraft = flight?.aircrafts?.firstOrNull()
            aircraft?.let {
                when {
                    it.size == Aircraft.AircraftSize.S -> {
                        needValues = 25
                    }
                    it.size == Aircraft.AircraftSize.L -> {
                        needValues = 45
                    }
                    else -> Unit
                }
            }

            val stageHistory = realmAdapter.taskStore.getStageHistoryById("taxiing")
            // Highest running average of the last 60 finite sound levels since taxiing began
            val maxAvg = stageHistory?.enterAt?.let {
                val enterAt = it
                val sounds = realmAdapter.stageStore.getAudioRepository().findByDate(enterAt)
                    .filter { !it.level.isInfinite() && !it.level.isNaN() }
                    .takeLast(60)
                // Builds the running average of each prefix and keeps the largest; levels 60, 70,
                // 80 give 60, 65, 70, so maxAvg is 70. An empty list yields 0.0, while a missing
                // taxiing entry or enterAt leaves maxAvg null.
                sounds.mapIndexed { index, _ ->
                    val list = sounds.slice(0..index)
                    val sum = list.fold(0.0) { acc, e ->
                        acc + e.level
                    }
                    sum / (index + 1)
                }.maxOrNull() ?: 0.0
            }
            // A null maxAvg always takes the flush branch; otherwise reset runs only when the
            // latest level is above the best running average.
            if (maxAvg != null && currentStageSingle > maxAvg) {
                realmAdapter.weatherStore.reset()
            } else {
                realmAdapter.weatherStore.flush()
            }

            // attempts is read after reset or flush, so it reflects whichever of the two just ran.
            val attempts = realmAdapter.weatherStore.attempts

            logger.logLine("Sound | currentStageSingle:'$currentStageSingle' maxAvg:'$maxAvg' count:'$attempts' need:'$needValues'")
            // The test is strictly greater: with needValues 35, 36 attempts pass and 35 do not. A
            // pass weighs 0.35 when speed has failed, otherwise 0.2.
            if (attempts > needValues) {
                val force = if (isFailedSpeed.get()) {
                    0.35
                } else {
                    0.2
                }
                if (force >= finalForce && force > 0) {
                    finalForce = force
                    isFromStorage = false
                    realmAdapter.weatherStore.saveProbability(force, key, "sound", 10)

                }
            } else {
                // Set only when sound data exists and attempts does not exceed the threshold.
                isSoundBelowNeeded = true
            }

            if (finalForce > 0) {
                var accelerationDelay = 30
                // The cancellation delay is 22 for an unknown or size S aircraft and 30 otherwise.
                if (aircraft == null || (aircraft.size == Aircraft.AircraftSize.S)) {
                    accelerationDelay = 22
                }
                val accelTime =
                    realmAdapter.taskStore.getStageHistoryById("acceleration")
                if (accelTime != null) {
                    val secondsFromAcceleration =
                        realmAdapter.taskStore.getStageDurationInSeconds("acceleration")
                    // Within the delay after the acceleration stage, the weight is zeroed and not
                    // added. A null duration counts as the delay having passed.
                    if (secondsFromAcceleration != null && secondsFromAcceleration < accelerationDelay) {
                        finalForce = 0.0
                        logger.logLine("Acceleration was detected, but delay $accelerationDelay sec not passed (now $secondsFromAcceleration), so sound 1 takeoff probability BECOMES NULL")
                    } else {
                        increaseProbabilityForce += finalForce
                    }
                } else {
                    increaseProbabilityForce += finalForce
                }

                if (isFromStorage) {
                    val savedAt = realmAdapter.weatherStore.createSession(key, "sound")?.expiredAt
                    logger.logLine("Sound force '$finalForce' is taken from storage (saved '$savedAt')")
                } else {
                    logger.logLine("Sound is detected with force '$finalForce'")
                }
            }
        }
        // Decrease probability when sound did not reach the needed count and no pitch was detected
        if (isSoundBelowNeeded && isPitchDetected.get().not()) {
            // With pitch detected neither penalty applies. Without it, missing the threshold costs
            // 0.3 and any other case costs 0.2, including when there is no sound data.
            force += -0.3
            logger.logLine("Sound not increase value according to the airplane size and pitch is not detected => PROBABILITY IS DECREASED BY THE VALUE '-0.3'")
        } else if (!isPitchDetected.get()) {
            force += -0.2
            logger.logLine("Pitch is not detected => PROBABILITY IS DECREASED BY THE VALUE '-0.2'")
        }

        // SECTION FOR SOUND 2
        var increaseSecondProbabilityForce = 0.0
        // Counts how many of the six top levels exceed 123: two or more give 0.2 and one gives
        // 0.1. The stored "sound_2" weight is replaced only by an equal or larger one.
        val sound2Levels = realmAdapter.stageStore.getAudioRepository().getTopLevels(6)

        sound2Levels.choose(success = { sounds ->
            logger.logLine("Sound_2 data: $sounds")
            val storedSessionResult =
                realmAdapter.weatherStore.createSession(key, "sound_2")
            var finalForce = storedSessionResult?.value ?: 0.0
            var isFromStorage = storedSessionResult != null
            val countHigh = sounds.filter { it > 123 }.count()
            val finalSound2Force = if (countHigh >= 2) {
                val force = 0.2
                logger.logLine("Sound_2 is detected with force '$force'")
                force
            } else if (countHigh == 1) {
                val force = 0.1
                logger.logLine("Sound_2 is detected with force '$force'")
                force
            } else {
                0.0
            }
            if (finalSound2Force >= finalForce && finalSound2Force > 0) {
                realmAdapter.weatherStore.saveProbability(
                    finalSound2Force,
                    key,
                    "sound_2",
                    10
                )
                isFromStorage = false
                finalForce = finalSound2Force
            }
            if (finalForce > 0) {
                increaseSecondProbabilityForce += finalForce
                if (isFromStorage) {
                    val savedAt = realmAdapter.weatherStore.createSession(key, "sound_2")?.expiredAt
                    logger.logLine("Sound_2 force '$finalForce' is taken from storage (saved '$savedAt')")
                } else {
                    logger.logLine("Sound_2 is detected with force '$increaseSecondProbabilityForce'")
                }
            }
        }, error = {
            logger.logLine("No sound data $it")
        })

        // Sound 1 and sound 2 are not summed: 0.2 and 0.1 together add only 0.2.
        force += max(increaseProbabilityForce, increaseSecondProbabilityForce)
        logger.logLine(
            "Final sound probability is '${max(
                increaseProbabilityForce,
                increaseSecondProbabilityForce
            )}'"
        )

        // Sound 3 compares the first, fourth and seventh of seven top levels and adds 0.1 only
        // when all three are equal, whatever sound 1 and sound 2 gave.
        val sound3Levels = realmAdapter.stageStore.getAudioRepository().getTopLevels(7)
        sound3Levels.choose(success = { sounds ->
            logger.logLine("Sound_2 data: $currentStageSingle")
            val a = sounds[0]
            val b = sounds[3]
            val c = sounds[6]

            if (a == b && b == c) {
                force += 0.1
                logger.logLine("Sound values are equal => force increased by 0.1")
            }
        }, error = {
            logger.logLine("No sound data $it")
        })
        return force
    }

    /**
     * Makes two independent adjustments from the acceleration stage, using a larger bonus when
     * speed has failed.
     */
    private fun calculateAccelerationForce(
        it: DataService,
        isFailedSpeed: AtomicBoolean,
        logger: Logger
    ): Double {
        var force = 0.0
        // Check the time window of 45 seconds after acceleration
        val oneMinuteAfterAcceleration =
            it.taskStore.inTimeIntervalAfterHappen("acceleration", 45)
        // Inside the window the bonus is 0.05, or 0.1 when speed has failed.
        if (oneMinuteAfterAcceleration) {
            val addAccelTimeForce = if (isFailedSpeed.get()) 0.1 else 0.05
            force += addAccelTimeForce
            logger.logLine("1 minute after acceleration dete\u0441ted. Added force '$addAccelTimeForce'")
        }

        // Looks up the same stage id as the window check; if there is no history entry, 0.1 is
        // subtracted regardless of the window result.
        val entry = it.taskStore.getStageHistoryById("acceleration")
        if (entry == null) {
            force += -0.1
            logger.logLine("No acceleration was detected -> force decreased by -0.1.'")
        }
        return force
    }

    /**
     * Weights shared by the helpers above. The failed-speed variants are larger than their
     * defaults (0.3 against 0.2 for pitch, 0.20 against 0.15 for g-force), so when speed data
     * fails, pitch and g-force count for more.
     */
    companion object {
        private const val pitchForceDefault = 0.2
        private const val pitchForceFailedSpeed = 0.3
        private const val gForceDefault = 0.15
        private const val gForceFailedSpeed = 0.20
        private const val speedForce = 0.3
        private const val rollForce = 0.1


    }
}
