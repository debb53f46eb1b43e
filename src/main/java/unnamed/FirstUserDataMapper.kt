/*
 * Rx mapper returning the first InvolvementState in a result set, or null when the set is empty.
 */
package unnamed

import rx.functions.Func1

internal object FirstUserDataMapper : Func1<RealmResults<InvolvementState>, InvolvementState?> {
    override fun call(results: RealmResults<InvolvementState>): InvolvementState? =
        results.firstOrNull()
}
