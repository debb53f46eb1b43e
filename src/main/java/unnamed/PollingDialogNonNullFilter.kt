/*
 * Predicate that drops null RealmDialogPolling emissions ahead of PollingDialogCast.
 */
package unnamed

import rx.functions.Func1

object PollingDialogNonNullFilter : Func1<RealmDialogPolling?, Boolean> {
    override fun call(dialog: RealmDialogPolling?): Boolean = dialog != null
}
