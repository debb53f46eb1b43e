/*
 * Rx predicate that passes a DualFlags2 only while its isVisible flag is true.
 */
package unnamed

import rx.functions.Func1

internal object TwitterDialogFlagFilter : Func1<DualFlags2, Boolean> {
    override fun call(dialog: DualFlags2): Boolean = dialog.isVisible
}
