/*
 * Rx mapper that returns a ContinueFlightState unchanged and throws TypeCastException when it is
 * null. Run it after ContinueFlightDialogPresentFilter so that null never reaches it.
 */
package unnamed

import rx.functions.Func1

internal object NonNullContinueFlightDialogCast : Func1<ContinueFlightState?, ContinueFlightState> {
    override fun call(dialog: ContinueFlightState?): ContinueFlightState = dialog
        ?: throw TypeCastException("null cannot be cast to non-null type com.solbeza.skyguru.lib.model.ui.ContinueFlightState")
}
