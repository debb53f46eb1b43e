/*
 * Scores a DataService by the passenger involvement read from timeStore. ANXIOUS gives 0.0, and
 * any other value gives -2.0 plus a log line explaining it. As a Kotlin function object it can be
 * passed wherever a (DataService) -> result lambda is expected.
 */
package unnamed

import unnamed.TransitionExpression.CalculationResult

internal object AnxiousPassengerCheck: (DataService) -> CalculationResult.SuccessResult {

    override fun invoke(dataService: DataService): CalculationResult.SuccessResult {
        return dataService.checkAnxiousPassenger()
    }

    private fun DataService.checkAnxiousPassenger(): CalculationResult.SuccessResult {
        val logger = TextBoxLogger()

        val passengerType = timeStore.getInvolvement()
        val probability = if (passengerType == InvolvementSource.Involvement.ANXIOUS) {
            0.0
        } else {
            logger.logLine("Passenger kind ${passengerType} is not ANXIOUS => probability became -2.0")
            -2.0
        }
        return CalculationResult.SuccessResult(probability, logger)
    }
}
