package unnamed

import unnamed.TransitionExpression.CalculationResult.SuccessResult

// 1.0 when every message of the current phase has a matching notification
internal object NoMessagesCheck : Function1<FlightRepository, SuccessResult> {
    override fun invoke(dataService: FlightRepository): SuccessResult {
        val logger = TextBoxLogger()
        val currentPhaseName = dataService.getStageService2().getCurrentStage()?.phase

        logger.logLine("current phase = `$currentPhaseName`")
        // Without a current phase nothing is checked, and the result is 1.0.
        if (currentPhaseName == null) {
            return SuccessResult(1.0, logger)
        }

        val messages = dataService.messageService.findMessagesByPhase(currentPhaseName)
        val notifications = dataService.notificationService.getNotifications()
        var allShown = true
        // When the phase has no messages, allShown stays true and the result is 1.0.
        if (messages.isNotEmpty()) {
            for (message in messages) {
                // Each message is matched by messageKey. Extra or duplicate notifications do not
                // change the result. Checking stops at the first message with no match.
                val nott = notifications.find { n -> n.messageKey == message.messageCode }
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
