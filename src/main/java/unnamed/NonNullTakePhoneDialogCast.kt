/*
 * Rx mapper that passes a FlagWithDate through unchanged and throws TypeCastException on null.
 */
package unnamed

import rx.functions.Func1

internal object NonNullTakePhoneDialogCast : Func1<FlagWithDate?, FlagWithDate> {
    override fun call(dialog: FlagWithDate?): FlagWithDate = dialog
        ?: throw TypeCastException("null cannot be cast to non-null type com.solbeza.skyguru.lib.model.ui.FlagWithDate")
}
