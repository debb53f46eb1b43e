/*
 * Predicate that drops null PairFlags emissions.
 */
package unnamed

import rx.functions.Func1

object SharingDialogNonNullFilter : Func1<PairFlags?, Boolean> {
    override fun call(dialog: PairFlags?): Boolean = dialog != null
}
