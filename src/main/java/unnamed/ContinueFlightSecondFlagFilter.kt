/*
 * Predicate that passes a ContinueFlightState only when its submitted flag is true.
 */
package unnamed

import rx.functions.Func1

object ContinueFlightSecondFlagFilter : Func1<ContinueFlightState, Boolean> {
    override fun call(dialog: ContinueFlightState): Boolean = dialog.submitted
}
