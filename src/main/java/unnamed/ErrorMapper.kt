/*
 * Turns a stream error into an ErrorResult whose new logger records the exception, for use with
 * onErrorReturn.
 */
package unnamed

import rx.functions.Func1

object ErrorMapper : Func1<Throwable, TransitionExpression.CalculationResult> {

    override fun call(th: Throwable): TransitionExpression.CalculationResult.ErrorResult {
        val logger = TextBoxLogger()
        logger.logException(th)
        return TransitionExpression.CalculationResult.ErrorResult(logger)
    }
}
