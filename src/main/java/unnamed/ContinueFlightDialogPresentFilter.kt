/*
 * Rx predicate that is true for any non-null ContinueFlightState and false for null.
 */
package unnamed

import rx.functions.Func1

internal object ContinueFlightDialogPresentFilter : Func1<ContinueFlightState?, Boolean> {
    override fun call(dialog: ContinueFlightState?): Boolean = dialog != null
}
