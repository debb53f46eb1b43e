/*
 * Casts a nullable RealmDialogPolling to non-null. A null input makes the cast throw, and
 * PollingDialogNonNullFilter drops nulls first.
 */
package unnamed

import rx.functions.Func1

object PollingDialogCast : Func1<RealmDialogPolling?, RealmDialogPolling> {
    override fun call(dialog: RealmDialogPolling?): RealmDialogPolling = dialog as RealmDialogPolling
}
