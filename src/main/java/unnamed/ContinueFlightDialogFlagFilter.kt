/*
 * Rx predicate that passes a ContinueFlightState only while its visible flag is true.
 */
package unnamed

import rx.functions.Func1

internal object ContinueFlightDialogFlagFilter : Func1<ContinueFlightState, Boolean> {
    override fun call(dialog: ContinueFlightState): Boolean = dialog.visible
}
