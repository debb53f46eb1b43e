/*
 * Predicate that passes a ContinueFlightState only when its result flag is true.
 */
package unnamed

import rx.functions.Func1

object ContinueFlightThirdFlagFilter : Func1<ContinueFlightState, Boolean> {
    override fun call(dialog: ContinueFlightState): Boolean = dialog.result
}
