/*
 * Rx mapper that passes a DualFlags2 through unchanged and throws TypeCastException on null.
 */
package unnamed

import rx.functions.Func1

internal object NonNullTwitterDialogCast : Func1<DualFlags2?, DualFlags2> {
    override fun call(dialog: DualFlags2?): DualFlags2 = dialog
        ?: throw TypeCastException("null cannot be cast to non-null type com.solbeza.skyguru.lib.model.ui.DualFlags2")
}
