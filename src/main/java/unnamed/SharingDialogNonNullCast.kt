/*
 * Casts nullable PairFlags to non-null. A null input makes the cast throw, and
 * SharingDialogNonNullFilter drops nulls ahead of it.
 */
package unnamed

import rx.functions.Func1

object SharingDialogNonNullCast : Func1<PairFlags?, PairFlags> {
    override fun call(dialog: PairFlags?): PairFlags = dialog as PairFlags
}
