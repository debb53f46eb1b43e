/*
 * Compares the current phase's messages with all stored notifications as a function object that
 * NoMessagesExpression passes to withRealmComputationValue. A message counts as shown when a
 * notification's messageKey equals its code.
 */
package unnamed

import unnamed.TransitionExpression.CalculationResult.SuccessResult

// 1.0 when every message of the current phase has a matching notification
internal object NoMessagesCheck : Function1<DataService, SuccessResult> {
    override fun invoke(dataService: DataService): SuccessResult {
        val logger = TextBoxLogger()
        val currentPhaseName = dataService.getCurrentStage()?.phase

        logger.logLine("current phase = `$currentPhaseName`")
        // With no current phase there is nothing to check, so the score is 1.0.
        if (currentPhaseName == null) {
            return SuccessResult(1.0, logger)
        }

        val messages = dataService.fileStore.getMessagesByPhase(currentPhaseName)
        val notifications = dataService.store.getAll()
        var allShown = true
        // An empty message list leaves allShown true, which gives 1.0.
        if (messages.isNotEmpty()) {
            for (message in messages) {
                // This is a linear search per message, stopping at the first unmatched one.
                val nott = notifications.find { n -> n.messageKey == message.code }
                if (nott == null) {
                    allShown = false
                    break
                }
            }
        }
        logger.logLine("Messages=`${messages.size}` Notifications=`${notifications.size}` all_shown=`${allShown}`")
        return SuccessResult(if (allShown) 1.0 else 0.0, logger)
    }
}
