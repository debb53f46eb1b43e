/*
 * Predicate that passes a RealmDialogPolling only when isSubmitted is true.
 */
package unnamed

import rx.functions.Func1

object PollingDialogFlagFilter : Func1<RealmDialogPolling, Boolean> {
    override fun call(dialog: RealmDialogPolling): Boolean = dialog.isSubmitted
}
