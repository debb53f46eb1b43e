/*
 * Predicate that drops null ContinueFlightState emissions, so the ContinueFlightNonNullCast that
 * follows never sees null.
 */
package unnamed

import rx.functions.Func1

object NonNullContinueFlightFilter : Func1<ContinueFlightState?, Boolean> {
    override fun call(dialog: ContinueFlightState?): Boolean = dialog != null
}
