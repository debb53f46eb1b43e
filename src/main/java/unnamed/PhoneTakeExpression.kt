/*
 * Scores a phone-take transition from device tilt at the last sync time. Pitch and roll from the
 * stage store each add 0.5 when their magnitude passes a threshold, so the result is 0.0, 0.5 or
 * 1.0, and every reading is logged.
 */
package unnamed

import rx.Observable
import java.util.Date

class PhoneTakeExpression(id: String, title: String, weight: Double) :
    TransitionExpression(id, "PhoneTakeExpression", title, weight) {

    override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper) { dataService ->
            val logger = TextBoxLogger()
            // With no recorded last sync, the tilt is looked up at the current time instead.
            val liftoff = dataService.store.lastSync ?: Date()

            val pitch = dataService.stageStore.getPitchAt(liftoff)
            val roll = dataService.stageStore.getRollAt(liftoff)
            logger.logLine("LastMotion pitch=$pitch roll=$roll date=$liftoff")

            // A missing pitch counts as 0 and adds nothing. For example, a pitch of -40 gives an
            // absolute value of 40, which is at least 35, so it adds 0.5.
            val pitchProb = if ((Math.abs(pitch ?: 0.0f)) >= 35) 0.5 else 0.0
            val rollProb = if ((Math.abs(roll ?: 0.0f)) >= 45) 0.5 else 0.0

            logger.logLine("pitchProb = $pitchProb rollProb = $rollProb")
            val totalProbability = pitchProb + rollProb
            CalculationResult.SuccessResult(totalProbability, logger)
        }
    }

    companion object

}
