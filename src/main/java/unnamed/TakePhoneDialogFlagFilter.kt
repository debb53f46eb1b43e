/*
 * Rx predicate that passes a FlagWithDate only while its isVisible flag is true.
 */
package unnamed

import rx.functions.Func1

internal object TakePhoneDialogFlagFilter : Func1<FlagWithDate, Boolean> {
    override fun call(dialog: FlagWithDate): Boolean = dialog.isVisible
}
