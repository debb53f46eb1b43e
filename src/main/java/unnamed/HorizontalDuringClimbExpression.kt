/*
 * Scores recent pitch, audio-level and g-force samples from the DataService stores. Within 20
 * seconds of the weatherStore deadline it returns 0.0. Otherwise it runs two independent scorings
 * and keeps the larger. The first adds calculatePitchDeltas over 15 pitches and
 * calculateSoundLevels over 10 levels. The second adds calculatePitchesSecond,
 * calculateSoundMinSecond and calculateGForceMinSecond over 9 samples each. The call order matters
 * because pitchDetected, pitchMinSecond and soundMinSecond are written by earlier steps and read
 * by later ones. Pitch and sound scores are cached in weatherStore under key plus a tag, so a
 * stronger earlier score is reported instead of a weaker new one.
 */
package unnamed

import rx.Observable
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.absoluteValue
import kotlin.math.max

class HorizontalDuringClimbExpression(id: String, title: String, baseProbability: Double)
	: TransitionExpression(id, "HorizontalDuringClimbExpression", title, baseProbability) {

	override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> =
			withRealmComputationValue(realmWrapper) { dataService ->
				val logger = TextBoxLogger()
				val prob: Double

				// These atomics are mutable holders shared between the helper calls.
				// soundMinSecond is filled by calculateSoundMinSecond and read by
				// calculateGForceMinSecond.
				val soundMinSecond = AtomicInteger()
				val pitchDetected = AtomicBoolean()

				// within 20 seconds after a detected turn the probability is 0.0
				val turnDetectedAt = dataService.weatherStore.deadline
				if (turnDetectedAt != null && Date().differenceIn(turnDetectedAt) < 20) {
					logger.logLine("0s...20s after turn detected (was detected at $turnDetectedAt).")
					prob = 0.0
				} else {
					// Must run before calculateSoundLevels, because it sets pitchDetected, which
					// the sound drop check requires.
					val pitches1 = calculatePitchDeltas(dataService, pitchDetected, logger)
					val sound1 = calculateSoundLevels(dataService, pitchDetected, logger)
					val alg1Probability = pitches1 + sound1

					val pitchMinSecond = AtomicInteger(0)
					// Fills pitchMinSecond with 4, 5 or 6, which calculateSoundMinSecond compares
					// against.
					val pitches2 = calculatePitchesSecond(dataService, logger, pitchMinSecond)

					val sound2 = calculateSoundMinSecond(dataService, logger, soundMinSecond, pitchMinSecond)

					val gForce = calculateGForceMinSecond(dataService, logger, soundMinSecond)

					val alg2Probability = pitches2 + sound2 + gForce

					// Taking the upper => return max
					prob = max(alg1Probability, alg2Probability)
					logger.logLine("first alg. probability '$alg1Probability', second: '$alg2Probability' taken MAX")
					logger.logLine("pitches1=$pitches1 pitches2=$pitches2 sound1=$sound1 sound2=$sound2 gForce2=$gForce MAX=$prob")
				}
				CalculationResult.SuccessResult(prob, logger)
			}

	private fun calculateGForceMinSecond(dataService: DataService, logger: Logger, soundMinSecond: AtomicInteger): Double {
		var prob = 0.0
		dataService.stageStore.getRecentTurbulence(9)
				.choose({
					logger.logLine("G-force data: $it")
					// soundMinSecond is 1-based, so 1 is subtracted to index the list; for
					// example, 3 reads it[2]. max with 0 covers the case where the sound step had
					// no data and the holder is still 0.
					val gForceMinSecond = it.get(max(soundMinSecond.get() - 1, 0))
					logger.logLine("G-FORCE in min sound second value: '$gForceMinSecond'")
					if (gForceMinSecond >= 1.1) {
						logger.logLine("G-FORCE DETECTED, adding 0.2")
						prob += 0.2
					}
				}, {
					logger.logLine("No g-force data $it")
				})

		return prob
	}

	private fun calculateSoundMinSecond(dataService: DataService,
										logger: Logger,
										soundMinSecond: AtomicInteger,
										pitchMinSecond: AtomicInteger): Double {
		// collect min second index
		var prob = 0.0
		dataService.stageStore.getAudioRepository()
				.getTopLevels(9)
				.choose({
					logger.logLine("Sound data: $it")
					// Finds the 1-based position of the lowest level. Because the comparison is
					// strict, ties keep the earliest; for example, [5,3,3,4] gives 2.
					var currentMin = it[0]
					soundMinSecond.set(1)
					for (i in 1 until it.size) {
						if (it[i] < currentMin) {
							currentMin = it[i]
							soundMinSecond.set(i + 1)
						}
					}
					logger.logLine("Sound min second: $pitchMinSecond value $currentMin")
					// The sound minimum must come one or two samples after the pitch minimum. For
					// example, a pitch minimum at 5 with a sound minimum at 6 or 7 adds 0.1.
					val index = soundMinSecond.get() - pitchMinSecond.get()
					if (index == 1 || index == 2) {
						logger.logLine("SOUND detected added 0.1")
						prob += 0.1
					}
				}, {
					logger.logLine("No sound data $it")
				})
		return prob
	}

	private fun calculatePitchesSecond(dataService: DataService, logger: Logger, pitchMinSecond: AtomicInteger): Double {

		var prob = 0.0
		dataService.stageStore.getRecentPitches(9)
				.choose({
					logger.logLine("Pitches data: $it")
					val key = key
					val saved = dataService.weatherStore.createSession(key, "pitch_2")
					val savedValue = saved?.value ?: 0.0
					// Stays true when no cache entry exists or the new score gets saved; it only
					// selects which log message is written.
					var ignoreSavedValue = saved == null

					// calculate average x1x2x3
					val pitchSub = (0 until 3).map { index -> it.subList(index * 3, index * 3 + 3) }
					val pitchAvg = pitchSub.mapTo(LinkedList<Float>()) { floatArray ->
						floatArray.average().toFloat()
					}

					logger.logLine("Pitches avg data: $pitchAvg")
					// Each of the three ratio tests adds 0.1, so tempProb reaches at most 0.3. For
					// example, averages 12, 10 and 11.5 give 1.2, 1.15 and about 1.043, so all
					// three pass.
					val x1x3Pitch = pitchAvg[0] / pitchAvg[1]
					var tempProb = 0.0

					if (x1x3Pitch >= 1.1) {
						tempProb += 0.1
						logger.logLine("x1/x2 >= 1.1 TRUE added 0.1")
					}

					val x2x3Pitch = pitchAvg[2] / pitchAvg[1]
					if (x2x3Pitch >= 1.05) {
						tempProb += 0.1
						logger.logLine("x3/x2 >= 1.05 TRUE added 0.1")
					}

					val x1x2Pitch = (pitchAvg[0] / pitchAvg[2]).toDouble()
					if (x1x2Pitch in 1.0..1.07) {
						tempProb += 0.1
						logger.logLine("x1/x3 in [1.0 : 1.07] TRUE added 0.1")
					}

					// Searches only the middle group, indices 3..5, storing the position 1-based;
					// a strict comparison keeps the earliest tie.
					var tempMin = it[3]
					pitchMinSecond.set(4)
					for (i in 4..5) {
						if (it[i] < tempMin) {
							tempMin = it[i]
							pitchMinSecond.set(i + 1)
						}
					}

					// A new score replaces the cache only if it is positive and at least the
					// cached value; it is stored under "pitch_2" with 10. Otherwise the cached
					// value, or 0.0 when there is none, is used. For example, cached 0.2 against
					// new 0.1 reports 0.2.
					if (tempProb >= savedValue && tempProb > 0.0) {
						dataService.weatherStore.saveProbability(tempProb, key, "pitch_2", 10)
						ignoreSavedValue = true
					} else {
						tempProb = savedValue
					}

					if (tempProb > 0.0) {
						prob += tempProb
						if (ignoreSavedValue) {
							logger.logLine("Pitch is detected with force '$tempProb'")
						} else {
							val session = dataService.weatherStore.createSession(key, "pitch_2")
							logger.logLine("Pitch force '$tempProb' is taken from storage (saved '$session')")
						}
					}

					logger.logLine("Pitch min second: $pitchMinSecond value $tempMin")

				}, {
					logger.logLine("No pitches data $it")
				})

		return prob
	}

	private fun calculateSoundLevels(dataService: DataService, pitchDetected: AtomicBoolean, logger: Logger): Double {
		var prob = 0.0
		dataService.stageStore.getAudioRepository()
				.getTopLevels(10)
				.choose({
					logger.logLine("Sound data: $it")

					// 1. Take saved value from storage
					val saved = dataService.weatherStore.createSession(key, "sound")
					val savedValue = saved?.value ?: 0.0
					var ignoreSavedValue = saved == null

					// Splits the ten levels into halves of five; fewer than ten makes subList
					// throw.
					val o1 = it.subList(0, 5)
					val o2 = it.subList(5, 10)

					val sum1 = o1.sum()
					val sum2 = o2.sum()

					// 2. Take average level
					val taxiingStage = dataService.taskStore.getStageHistoryById("taxiing")
					// The baseline is the average level since the taxiing stage was entered. When
					// it is null, the whole scoring is skipped and prob stays 0.0, without even
					// falling back to the cached value.
					val averageLevel = dataService.stageStore.getAudioRepository()
							.getAverageLevel(taxiingStage?.enterAt)
					if (averageLevel != null) {
						// 3. Count the sound values of the second array below the average level
						val below4SecondsSoundCount = o2.filter { it < averageLevel }.count()
						logger.logLine("$below4SecondsSoundCount sound values from the second array < last avg '$averageLevel'(need 4)")
						// Four or more of the last five levels below average counts as detected
						// outright. Otherwise the sum must fall by at least 2 while a pitch was
						// detected. For example, 3 below average with sums 20 then 17.5 and
						// pitchDetected set gives 0.25.
						val detected = if (below4SecondsSoundCount < 4) {
							// 4. Check if the second array dropped by at least 2 against the first one
							if (sum2 - sum1 <= -2.0) {
								logger.logLine("$sum2 - $sum1 <= -2.0 => TRUE")
								if (pitchDetected.get()) {
									// 5. Plus pitch detected
									logger.logLine("Pitch WAS detected")
									true
								} else {
									false
								}
							} else {
								false
							}
						} else {
							true
						}
						// 6. Calculate force
						var tempProb = if (detected) 0.25 else 0.0
						// Uses the same cache rule as the pitch steps, under "sound" with 10.
						if (tempProb >= savedValue && tempProb > 0.0) {
							dataService.weatherStore.saveProbability(tempProb, key, "sound", 10)
							ignoreSavedValue = true
						} else {
							tempProb = savedValue
						}

						if (tempProb > 0.0) {
							prob += tempProb
							if (ignoreSavedValue) {
								logger.logLine("Sound is detected with force '$tempProb'")
							} else {
								logger.logLine("Sound force '$tempProb' is taken from storage (saved '${saved?.savedAt}', expired '${saved?.expiredAt}')")
							}
						}
					}

				}, {
					logger.logLine("No sound data $it")
				})

		return prob
	}

	private fun calculatePitchDeltas(dataService: DataService, pitchDetected: AtomicBoolean, logger: Logger): Double {
		var prob = 0.0
		pitchDetected.set(false)
		dataService.stageStore.getRecentPitches(15)
				.choose({
					logger.logLine("Pitches data: $it")
					// 1. Take saved value from storage
					val key = key
					val saved = dataService.weatherStore.createSession(key, "pitch_1")
					val savedValue = saved?.value ?: 0.0
					var ignoreSavedValue = saved == null

					// 2. collect average x1x2x3
					val pitchSub = (0 until 3).map { index -> it.subList(index * 5, index * 5 + 5) }
					val pitchAvg = pitchSub.map { it.average().toFloat() }

					logger.logLine("Pitches avg data: $pitchAvg")

					var tempProb = 0.0
					// 3. compare x2 - x1
					val delta1 = (pitchAvg[1] - pitchAvg[0]).toFloat()
					// Each delta's magnitude divided by 10 is added, and delta2 is checked only
					// when delta1 passes. For example, averages 10, 8 and 6.5 give -2 (+0.2) and
					// -1.5 (+0.15), for a total of 0.35.
					if (delta1 in (-4.0..-1.5)) {
						// Take absolute and divide on 10, calculate new probability
						tempProb += (delta1.absoluteValue / 10.0)
						logger.logLine("first delta '$delta1' should be in [-1.5:-4.0] => TRUE => ADDING '${delta1.absoluteValue / 10.0}'")
						// 4. compare x3 - x2
						val delta2 = pitchAvg[2] - pitchAvg[1]
						if (delta2 in (-4.0..-1.0)) {
							tempProb += (delta2.absoluteValue / 10.0)
							logger.logLine("second delta '$delta2' should be in [-1.0:-4.0] => TRUE => ADDING '${delta2.absoluteValue / 10.0}'")
						}
					}

					if (tempProb >= savedValue && tempProb > 0.0) {
						// Cached under "pitch_1" with 15, matching this step's wider sample
						// window.
						dataService.weatherStore.saveProbability(tempProb, key, "pitch_1", 15)
						ignoreSavedValue = true
					} else {
						tempProb = savedValue
					}

					if (tempProb > 0.0) {
						prob += tempProb
						// Set whenever a positive score is used, including one taken from the
						// cache, so calculateSoundLevels can rely on it.
						pitchDetected.set(true)
						if (ignoreSavedValue) {
							logger.logLine("Pitch is detected with force '$tempProb'")
						} else {
							val session = dataService.weatherStore.createSession(key, "pitch_1")
							logger.logLine("Pitch force '$tempProb' is taken from storage (saved '${session?.expiredAt}')")
						}
					}

				}, {
					logger.logLine("No pitches data $it")
				})

		return prob
	}

	companion object
}
