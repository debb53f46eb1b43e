/*
 * Passes results only once the query has loaded and holds at least one row.
 */
package unnamed

import io.realm.RealmResults
import rx.functions.Func1

object SingleFlagResultsNonEmptyFilter : Func1<RealmResults<SingleFlag>, Boolean> {
    override fun call(results: RealmResults<SingleFlag>): Boolean = results.isLoaded && !results.isEmpty()
}
