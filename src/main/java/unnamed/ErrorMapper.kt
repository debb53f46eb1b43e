package unnamed

/**
 * Turns any thrown error into an ErrorResult whose log holds the exception.
 */
object ErrorMapper : ejw<Throwable, TransitionExpression.CalculationResult> {

    override fun a(th: Throwable): TransitionExpression.CalculationResult.ErrorResult {
        val logger = TextBoxLogger()
        logger.logException(th)
        return TransitionExpression.CalculationResult.ErrorResult(logger)
    }
}
