package unnamed

import rx.Observable
import unnamed.TransitionExpression.CalculationResult
import unnamed.TransitionExpression.CalculationResult.SuccessResult
import java.util.Date

/**
 * Yields 1 when a message with [messageCode] exists, 0 otherwise
 */
class MessageNotFoundExpression(id: String, title: String, baseProbability: Double, val messageCode: String)
    : TransitionExpression(id, "MessageNotFoundExpression", title, baseProbability) {
    companion object {}

    /**
     * The result is 1.0 when a message with messageCode is found and 0.0 when the lookup returns
     * null.
     */
    protected override fun calculateProbability(realmWrapper: RealmWrapper, now: Date): Observable<CalculationResult> {
        return withRealmComputationValue(realmWrapper) { dataService ->
                    val logger = TextBoxLogger()
                    val probability = if (dataService.fileStore.getMessage(messageCode) == null) {
                        logger.logLine("Message with code=`${messageCode}` NOT found.")
                        0.0
                    } else {
                        logger.logLine("Message with code=`${messageCode}` exists.")
                        1.0
                    }
                    SuccessResult(probability, logger)
                }
    }

    override fun toRecord(): ExpressionModel {
        val item = super.toRecord()
        // messageCode is the only field this subclass adds to the base record; it is kept in the
        // stageId column, which ModelConverter reads back.
        item.stageId = this.messageCode
        return item
    }
}
