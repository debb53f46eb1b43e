/*
 * Scores how likely a thrust reduction is by combining several sensor heuristics into one
 * probability, with a text log of each decision. calculateProbability first forces the result to 0
 * when the acceleration or takeoff stage is too recent. Otherwise it runs roll, pitch, two sound,
 * G-force and a five-level sound check in a fixed order. The helpers share two AtomicBoolean
 * flags: rollProbability and pitchProbability set them, gForceProbability reads the pitch flag,
 * and pitchDecision reads both, so pitch must run before G-force and all of them before
 * pitchDecision. Several detectors keep a stored "force" in weatherStore, so a positive finding
 * can outlive the sample that triggered it.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ThrustReductionExpression(id: String, title: String, probability: Double) : TransitionExpression(id, "ThrustReductionExpression", title, probability) {
    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper) { dataService: DataService ->
            val builder = TextBoxLogger()
            // The same logger object goes to most helpers as Logger and to checkTakeoff as
            // TextBoxLogger, so every log line lands in the one buffer returned with the result.
            val logBuffer = builder as Logger
            val accelerationDetected = checkAcceleration(dataService, logBuffer)
            val takeoffDetected = checkTakeoff(dataService, builder)
            val summaryProbability: Double
            // Either veto wins outright: the detectors below do not run at all, so no stored
            // forces are read or refreshed while a veto holds.
            if (accelerationDetected || takeoffDetected) {
                summaryProbability = 0.0
            } else {
                // These flags act as out-parameters that helpers set and later helpers read within
                // this one calculation.
                val pitchIsDetected = AtomicBoolean(false)
                val rollIsDetected = AtomicBoolean(false)
                val rollDeltaSum = rollProbability(dataService, rollIsDetected, logBuffer)
                val pitches1 = pitchProbability(dataService, logBuffer, pitchIsDetected)
                val sounds1 = sound1Probability(dataService, logBuffer)
                val sounds1_1 = sound11Probability(dataService, logBuffer)
                // gForceProbability only scores when pitchIsDetected is already set, so this call
                // has to follow pitchProbability.
                val p3 = gForceProbability(dataService, logBuffer, pitchIsDetected)
                val sound2 = sound2Probability(dataService, logBuffer)
                // The third argument lumps pitch, sound_1, G-force and sound_1_1 into one figure,
                // which pitchDecision compares with sound2. Example: pitch 0.3 + sound_1 0.2 +
                // G-force 0.2 + sound_1_1 0 = 0.7 against sound2 0.5 gives 0.7 when pitch was
                // detected.
                val pitchSum = pitchDecision(rollIsDetected, pitchIsDetected, pitches1 + sounds1 + p3 + sounds1_1, sound2, logBuffer)
                // The roll part is 0 or -0.2, so the total can be negative. Example: no roll and
                // no pitch gives 0 + -0.1 = -0.1.
                summaryProbability = rollDeltaSum + pitchSum
                builder.logLine(
                    "pitchIsDetected=$pitchIsDetected, rollDeltaSumIsDetected=$rollIsDetected, pitches1=$pitches1, sounds1_1=$sounds1," +
                            " sounds1_1=$sounds1_1, rollDeltaSum=$pitchSum, sound2=$sound2, gForce1=$p3, roll=$rollDeltaSum, TOTAL=$summaryProbability"
                )
            }
            // The logger is returned with the result so callers can show the reasoning behind the
            // number.
            CalculationResult.SuccessResult(summaryProbability, builder)
        }
    }

    private fun checkTakeoff(dataService: DataService, logBuffer: TextBoxLogger): Boolean {
        val takeoffStage = dataService.taskStore.getStageHistoryById("takeoff")
        // The duration is only asked for when the stage has a history, so a missing stage never
        // vetoes.
        val takeoffDelaySeconds = if (takeoffStage != null) dataService.taskStore.getStageDurationInSeconds("takeoff") else null
        var takeoffDetected = false
        if (takeoffDelaySeconds != null) {
            // Example: a takeoff entered 12 s ago gives 12 < 30, so the veto fires, and from 30 s
            // on it no longer applies.
            if (takeoffDelaySeconds < 30) {
                logBuffer.logLine(
                    "Takeoff was detected, but delay ${"30"} seconds not passed now (" + takeoffDelaySeconds + "), so overall probability becomes 0"
                )
                takeoffDetected = true
            }
        }
        return takeoffDetected
    }

    private fun checkAcceleration(dataService: DataService, logBuffer: Logger): Boolean {
        val acceleration = dataService.taskStore.getStageHistoryById("acceleration")
        val accelerationDelay = if (acceleration != null) dataService.taskStore.getStageDurationInSeconds("acceleration") else null
        if (accelerationDelay != null) {
            // Same rule as takeoff with a 45 s window: a duration of 44 vetoes, 45 does not.
            if (accelerationDelay < 45) {
                logBuffer.logLine("Acceleration was detected, but delay 45 sec not passed (now $accelerationDelay), so overall probability becomes 0")
                return true
            }
        }
        return false
    }

    private fun pitchDecision(rollDeltaSumIsDetected: AtomicBoolean, pitchIsDetected: AtomicBoolean, pitches1: Double, sound2: Double, logBuffer: Logger): Double {
        var pitchSum = 0.0
        // Roll detection takes priority, so a large roll swing zeroes the pitch contribution even
        // when pitch was also found.
        if (rollDeltaSumIsDetected.get()) {
            logBuffer.logLine("ROLL delta sum is detected - so PITCH IS NOT DETECTED")
        } else if (pitchIsDetected.get()) {
            pitchSum += kotlin.math.max(pitches1, sound2)
            logBuffer.logLine("PITCH IS DETECTED first alg. probability '$pitches1', second: '" + sound2 + "' taken MAX")
        } else {
            // With neither pitch nor roll detected, the total is lowered by 0.1 instead of being
            // left at 0.
            pitchSum += -0.1
            logBuffer.logLine("PITCH IS NOT DETECTED sound probability became -0.1")
        }
        return pitchSum
    }

    private fun sound1Probability(dataService: DataService, logBuffer: Logger): Double {
        var sound1Sum = 0.0
        fun detectSound1(sounds: List<Double>): Double {
            logBuffer.logLine("sound data: $sounds")
            var sound1Force = 0.0
            var savedValue = false
            // A stored sound_1 force is the starting value, and a fresh candidate only replaces it
            // if it is at least as large.
            val sound1InStorage = dataService.weatherStore.createSession(key, "sound_1")
            if (sound1InStorage != null) {
                savedValue = true
                sound1Force = sound1InStorage.value
            }
            // The average level is taken from when the taxiing stage was entered; if that stage
            // has no history, null is passed.
            val avgSound = dataService.stageStore.getAudioRepository().getAverageLevel(dataService.taskStore.getStageHistoryById("taxiing")?.enterAt)
            val sound1ForceCandidate = if (avgSound != null) {
                logBuffer.logLine("average sound: $avgSound")
                // One top level below the average is enough. Example: an average of 60 and levels
                // 62, 59, 61 give a delta of -1, so the candidate is 0.2.
                if (sounds.find { sounds1 -> sounds1 - avgSound < 0 } != null) {
                    logBuffer.logLine("at least one delta is < 0 ==> ADDING 0.2")
                    0.2
                } else 0.0
            } else {
                logBuffer.logLine("no avg sound value")
                0.0
            }
            // Only a positive candidate that matches or beats the stored force is saved, here with
            // a 5-second lifetime, and it then counts as fresh. Example: stored 0.2 and candidate
            // 0 keep 0.2, logged as taken from storage.
            if (sound1ForceCandidate >= sound1Force && sound1ForceCandidate > 0.0) {
                dataService.weatherStore.saveProbability(sound1ForceCandidate, key, "sound_1", 5, TimeUnit.SECONDS)
                savedValue = false
                sound1Force = sound1ForceCandidate
            }
            // With nothing stored and nothing found, the result is 0.
            if (sound1Force <= 0.0) return 0.0
            if (savedValue) {
                val sound1Saved = dataService.weatherStore.createSession(key, "sound_1")
                logBuffer.logLine("Sound_1 force '" + sound1Force + "' is taken from storage (saved '" + sound1Saved?.expiredAt + "')")
            } else {
                logBuffer.logLine("Sound_1 is detected with force $sound1Force")
            }
            return sound1Force
        }
        fun logNoSound1(sounds: List<Double?>) {
            logBuffer.logLine("no sound data $sounds")
        }
        // Takes the top three audio levels, the same three that sound11Probability reads.
        val sounds1 = dataService.stageStore.getAudioRepository().getTopLevels(3)
        // choose receives the detector, which adds to the sum, and a logger for its other branch.
        sounds1.choose({ sound1Sum += detectSound1(it) }, { logNoSound1(it) })
        return sound1Sum
    }

    private fun pitchProbability(dataService: DataService, logBuffer: Logger, pitchIsDetected: AtomicBoolean): Double {
        var pitchSum = 0.0
        fun detectPitch(pitches: List<Float>): Double {
            logBuffer.logLine("pitches data: $pitches")
            var savedValue = false
            val pitchInStorage = dataService.weatherStore.createSession(key, "pitch")
            var pitchForce = pitchInStorage?.value?.toDouble() ?: 0.0
            // Needs at least 14 readings: the first is the baseline, and readings 10 to 13 are
            // compared with it. Example: baseline 10 and tail 9.5, 8, 9, 10.5 give deltas -0.5,
            // -2, -1, 0.5, three of them negative, summing to -3, inside [-5, -1], so 0.3.
            val firstPitch = pitches.subList(0, 10).firstOrNull()!!
            val deltas = mutableListOf<Float>()
            for (pitch in pitches.subList(10, 14)) deltas.add(pitch - firstPitch)
            logBuffer.logLine("deltas: $deltas")
            val pitchesNegative = deltas.count { it < 0 }
            logBuffer.logLine("$pitchesNegative delta values are negative (need 2)")
            val pitchCandidate =
                if (pitchesNegative >= 2 && deltas.sum().toDouble() in -5.0..-1.0) 0.3.apply { logBuffer.logLine("${deltas.sum()} deltas sum in [-5.0:-1.0] => ADDED 0.3") }
                else 0.0
            if (pitchCandidate >= pitchForce && pitchCandidate > 0.0) {
                pitchForce = pitchCandidate
                dataService.weatherStore.saveProbability(pitchForce, key, "pitch", 5)
            } else {
                // savedValue only becomes true when a stored force is kept instead of a new one
                // being saved.
                savedValue = pitchInStorage != null
            }
            if (pitchForce <= 0.0) return 0.0
            // The flag is also set for a stored force, so a pitch still held in storage enables
            // the G-force score and the max in pitchDecision.
            pitchIsDetected.set(true)
            return if (savedValue) {
                logBuffer.logLine("Pitch force '" + pitchForce + "' is taken from storage (saved '" + pitchInStorage?.savedAt + "', expired '" + pitchInStorage?.expiredAt + "')")
                pitchForce
            } else {
                logBuffer.logLine("Pitch is detected with force $pitchForce")
                pitchForce
            }
        }
        fun logNoPitches(pitches: List<Float?>) {
            logBuffer.logLine("no pitches data $pitches")
        }
        val pitches1 = dataService.stageStore.getRecentPitches(14)
        pitches1.choose({ pitchSum += detectPitch(it) }, { logNoPitches(it) })
        return pitchSum
    }

    private fun rollProbability(dataService: DataService, rollIsDetected: AtomicBoolean, logBuffer: Logger): Double {
        var rollSum = 0.0
        fun detectRoll(rolls: List<Float>): Double {
            logBuffer.logLine("Roll data: $rolls")
            var rollForce = 0.0
            val deltas = mutableListOf<Float>()
            // Fifteen readings give fourteen absolute differences, so swings in opposite
            // directions add up instead of cancelling. Example: values alternating 0 and 1 sum to
            // 14, above 7.
            for (i in 0..rolls.size - 2) deltas.add(kotlin.math.abs(rolls[i + 1] - rolls[i]))
            val rollDeltaSum = deltas.sum()
            logBuffer.logLine("roll deltas sum = $rollDeltaSum")
            // A large sum lowers the total by 0.2 and sets the flag that makes pitchDecision drop
            // the pitch contribution.
            if (rollDeltaSum > 7) {
                rollForce -= 0.2
                logBuffer.logLine("roll deltas sum > 7 => force decreased by -0.2")
                rollIsDetected.set(true)
            }
            return rollForce
        }
        fun logNoRolls(rolls: List<Float?>) {
            logBuffer.logLine("No roll data $rolls")
        }
        val rolls = dataService.stageStore.getRecentRolls(15)
        rolls.choose({ rollSum += detectRoll(it) }, { logNoRolls(it) })
        return rollSum
    }

    private fun gForceProbability(dataService: DataService, logBuffer: Logger, pitchIsDetected: AtomicBoolean): Double {
        var gForceSum = 0.0
        fun detectGForce(turbs: List<Float>): Double {
            logBuffer.logLine("G-Forces data: $turbs")
            // Counts readings above 1.1 among the last four. Two or more score 0.2, but only when
            // pitch was already flagged.
            val gForceSize = turbs.count { it > 1.1 }
            logBuffer.logLine("$gForceSize G-Force values > 1.1 (need 2)")
            if (gForceSize >= 2) {
                if (pitchIsDetected.get()) {
                    logBuffer.logLine("Roll is detected => G-Force DETECTED with force 0.2")
                    return 0.2
                }
                logBuffer.logLine("Roll isn't detected => G-Force NOT detected")
            }
            return 0.0
        }
        fun logNoGForces(turbs: List<Float?>) {
            logBuffer.logLine("no G-Force data $turbs")
        }
        val turbs = dataService.stageStore.getRecentTurbulence(4)
        turbs.choose({ gForceSum += detectGForce(it) }, { logNoGForces(it) })
        return gForceSum
    }

    private fun sound11Probability(dataService: DataService, logBuffer: Logger): Double {
        var sound1_1Sum = 0.0
        fun detectSound11(sounds: List<Double>): Double {
            logBuffer.logLine("sounds data: $sounds")
            var sound1_1Force = 0.0
            var isValueFromStorage = false
            val sound1_1InStorage = dataService.weatherStore.createSession(key, "sound_1_1")
            if (sound1_1InStorage != null) {
                isValueFromStorage = true
                sound1_1Force = sound1_1InStorage.value
            }
            val sound1_1Candidate =
                if (sounds[2] < sounds[1] && sounds[1] < sounds[0] && sounds[0] / sounds[2] >= 1.03) 0.2.apply { logBuffer.logLine("i3<i2<i1 i1/i3 >= 1.03 TRUE ADDED '0.2'") }
                else 0.0.apply { logBuffer.logLine("i3<i2<i1 i1/i3 >= 1.03 FALSE") }
            // Same keep-the-larger rule as sound_1, saved with lifetime argument 5 and no explicit
            // time unit.
            if (sound1_1Candidate >= sound1_1Force && sound1_1Candidate > 0.0) {
                sound1_1Force = sound1_1Candidate
                dataService.weatherStore.saveProbability(sound1_1Force, key, "sound_1_1", 5)
                isValueFromStorage = false
            }
            if (sound1_1Force <= 0.0) return 0.0
            if (isValueFromStorage) {
                val sound1_1Saved = dataService.weatherStore.createSession(key, "sound_1_1")
                logBuffer.logLine("Sound_1_1 force '" + sound1_1Force + "' is taken from storage (saved '" + sound1_1Saved + "')")
            } else {
                logBuffer.logLine("Sound_1_1 is detected with force '" + sound1_1Force + "'")
            }
            return sound1_1Force
        }
        fun logNoSounds(sounds: List<Double?>) {
            logBuffer.logLine("No sounds data $sounds")
        }
        val sounds1 = dataService.stageStore.getAudioRepository().getTopLevels(3)
        sounds1.choose({ sound1_1Sum += detectSound11(it) }, { logNoSounds(it) })
        return sound1_1Sum
    }

    private fun sound2Probability(dataService: DataService, logBuffer: Logger): Double {
        var sound2Sum = 0.0
        fun detectSound2(sounds: List<Double>): Double {
            logBuffer.logLine("sounds data: $sounds")
            var sound2Force = 0.0
            var savedValue = false
            val sound2InStorage = dataService.weatherStore.createSession(key, "sound_2")
            if (sound2InStorage != null) {
                savedValue = true
                sound2Force = sound2InStorage.value
            }
            val avgSound = dataService.stageStore.getAudioRepository().getAverageLevel(dataService.taskStore.getStageHistoryById("taxiing")?.enterAt)
            val sound2Candidate = if (avgSound != null) {
                logBuffer.logLine("average sound: $avgSound")
                var i = 0
                var j = 0
                for (sound in sounds) {
                    // i counts levels below the average, and j counts only those that are at least
                    // 3% below it, so j never exceeds i.
                    if (sound - avgSound < 0) {
                        i++
                        if (avgSound / sound >= 1.03) {
                            j++
                        }
                    }
                }
                // Both counts must reach 2. Example: an average of 60 with levels 58, 57, 59, 61,
                // 62 gives i = 3 and j = 2 (60/58 ≈ 1.034, 60/57 ≈ 1.053, 60/59 ≈ 1.017), so 0.5.
                if (i >= 2) {
                    logBuffer.logLine("more than 2 sound deltas < 0 were found")
                    if (j >= 2) {
                        0.5.apply { logBuffer.logLine("at least 2 values < avgSound on 3% were found. ADDED '0.5'") }
                    } else 0.0.apply { logBuffer.logLine("NO values < avgSound on 3% were found") }
                } else 0.0
            } else {
                0.0.apply { logBuffer.logLine("No avg sound value") }
            }
            if (sound2Candidate >= sound2Force && sound2Candidate > 0.0) {
                sound2Force = sound2Candidate
                dataService.weatherStore.saveProbability(sound2Force, key, "sound_2", 5)
                savedValue = false
            }
            if (sound2Force <= 0.0) return 0.0
            if (savedValue) {
                val sound2Saved = dataService.weatherStore.createSession(key, "sound_2")
                logBuffer.logLine("Sound_2 force '" + sound2Force + "' is taken from storage (saved '" + sound2Saved?.expiredAt + "')")
            } else {
                logBuffer.logLine("Sound_2 is detected with force $sound2Force")
            }
            return sound2Force
        }
        fun logNoSound2(sounds: List<Double?>) {
            logBuffer.logLine("no sound data $sounds")
        }
        // Uses the top five levels, unlike the three that the sound_1 checks read.
        val sounds1 = dataService.stageStore.getAudioRepository().getTopLevels(5)
        sounds1.choose({ sound2Sum += detectSound2(it) }, { logNoSound2(it) })
        return sound2Sum
    }


    companion object
}
