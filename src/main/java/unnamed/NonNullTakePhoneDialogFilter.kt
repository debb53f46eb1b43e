/*
 * Rx predicate that is true for any non-null FlagWithDate and false for null.
 */
package unnamed

import rx.functions.Func1

internal object NonNullTakePhoneDialogFilter : Func1<FlagWithDate?, Boolean> {
    override fun call(dialog: FlagWithDate?): Boolean = dialog != null
}
