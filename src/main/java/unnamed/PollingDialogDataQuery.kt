/*
 * Reads the first stored RealmDialogPolling, converts it with toDialogPolling and emits the result
 * exactly once. When no row is stored, it emits a single null.
 */
package unnamed

import io.realm.Realm
import rx.Observable
import rx.functions.Func1

object PollingDialogDataQuery : Func1<Realm, Observable<DialogPolling?>> {
    override fun call(realm: Realm): Observable<DialogPolling?> {
        val dialog = realm.findFirstOrNull(RealmDialogPolling::class.java)
        return Observable.just(dialog?.toDialogPolling())
    }
}
