/*
 * Rx predicate that is true for any non-null DualFlags2 and false for null.
 */
package unnamed

import rx.functions.Func1

internal object NonNullTwitterDialogFilter : Func1<DualFlags2?, Boolean> {
    override fun call(dialog: DualFlags2?): Boolean = dialog != null
}
