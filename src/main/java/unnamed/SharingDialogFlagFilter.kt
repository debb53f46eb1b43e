/*
 * Predicate that passes a PairFlags only when its visible flag is true.
 */
package unnamed

import rx.functions.Func1

object SharingDialogFlagFilter : Func1<PairFlags, Boolean> {
    override fun call(dialog: PairFlags): Boolean = dialog.visible
}
