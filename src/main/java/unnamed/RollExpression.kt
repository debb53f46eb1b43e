/*
 * Scores a roll transition only inside the intervals checked by inTimeIntervalAfterHappen: 10
 * after a takeoff task or 60 after an acceleration task. Otherwise the score is 0.0. The score is
 * a roll-trend part worth 0.3 plus a heading part worth 0.2. The roll part compares the last five
 * of ten rolls with the mean of the first five, and stores a higher score through the weather
 * store, so a stored value can outweigh a lower current one.
 */
package unnamed

import rx.Observable
import java.util.Date
import kotlin.math.abs

class RollExpression(id: String, title: String, weight: Double) :
    TransitionExpression(id, "RollExpression", title, weight) {

    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper) { dataService ->
            val logger = TextBoxLogger()
            val isAvailable = dataService.taskStore.inTimeIntervalAfterHappen("takeoff", 10) ||
                    dataService.taskStore.inTimeIntervalAfterHappen("acceleration", 60)

            val probability = if (isAvailable) {
                logger.run {
                    // Both parts write to the same logger, so roll lines come before heading
                    // lines.
                    rollProbability(dataService, this) + headingProbability(dataService, this)
                }
            } else {
                logger.logLine("10 s after takeoff or 1 m after acceleration NOT detected => probability became zero")
                0.0
            }

            CalculationResult.SuccessResult(probability, logger)
        }
    }


    /**
     * Computes absolute headingDelta values between neighbouring headings, so n headings give n-1
     * deltas. It adds 0.2 when at least three deltas lie in 1..4. For example, deltas 2, 0.5, 3,
     * 5, 1.5 and 4 have four in range, which gives 0.2.
     */
    private fun headingProbability(dataService: DataService, logger: Logger): Double {
        val headings = dataService.stageStore.getTopHeadings(7)
        return headings.choose(success = { list ->
            logger.logLine("Headings data: $list")
            val discretes = (0 until list.size - 1).map { index ->
                Math.abs(headingDelta(list[index], list[index + 1]))
            }
            val inRange = discretes.filter { it in 1.0..4.0 }.count()
            logger.logLine("$inRange heading deltas in interval")
            if (inRange >= 3) {
                logger.logLine("$inRange >= 3 => add 0.2")
                0.2
            } else 0.0
        }, error = {
            logger.logLine("No headings data")
            0.0
        })
    }

    /**
     * Expects ten values, because subList(5, 10) needs them. The first five give the base mean. If
     * all of the next five lie on one side of it and each step moves the same way, the extreme
     * value must sit 2 to 6 from the base to score 0.3.
     */
    private fun rollProbability(dataService: DataService, logger: Logger): Double {
        val values = dataService.stageStore.getRecentRolls(10)
        return values.choose(success = { list ->
            logger.logLine("Rolls data: $list")
            val base = list.subList(0, 5).average()

            val savedProbability = dataService.weatherStore.createSession(key, "roll")

            val left = list.subList(5, 10).filter { (it) < base }.count()
            val right = list.subList(5, 10).filter { (it) > base }.count()

            logger.logLine("left count = $left right count = $right")

            var probability = 0.0

            if (left == 5) {
                // the recent rolls keep falling away from the base
                if ((0 until 4).none { index -> list[index + 5] - list[index + 6] < 0 }) {
                    (list.subList(5, 10).min() as Float).let {
                        // Example: with base 10, the values 9, 8, 7, 6, 5 are all below and never
                        // rise. The minimum 5 gives a delta of 5, which is within 2..6, so the
                        // score is 0.3.
                        val delta = abs(it - base)
                        if (delta in 2.0..6.0) {
                            logger.logLine("delta $delta in [2.0, 6.0] => add 0.3")
                            probability = 0.3
                        }
                    }
                }
            } else if (right == 5) {
                // the recent rolls keep rising away from the base
                if ((0 until 4).none { index -> list[index + 5] - list[index + 6] > 0 }) {
                    (list.subList(5, 10).max() as Float).let {
                        // Mirror case: with base 10, the values 11 to 15 never fall, and the
                        // maximum 15 gives a delta of 5.
                        val delta = abs(it - base)
                        if (delta in 2.0..6.0) {
                            logger.logLine("delta $delta in [2.0, 6.0] => add 0.3")
                            probability = 0.3
                        }
                    }
                }
            }

            logger.logLine("savedProbability = " + savedProbability)

            val result = if (savedProbability != null) {
                // A stored value at least as high as the current one is returned instead; a higher
                // current value is returned as it is.
                if (savedProbability.value >= probability) {
                    0.0 + savedProbability.value
                } else {
                    0.0 + probability
                }
            } else {
                0.0 + probability
            }

            if (probability > (savedProbability?.value ?: 0.0)) {
                // Only a score above the stored one is saved, so this path never lowers the stored
                // value.
                dataService.weatherStore.saveProbability(probability, key, "roll", 5L)
            }
            result
        }, error = {
            logger.logLine("No rolls data $it")
            0.0
        })
    }

    companion object

}
