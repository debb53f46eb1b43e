/*
 * Takes the first SingleFlag from the results. Empty results throw, which is why
 * SingleFlagResultsNonEmptyFilter runs before this.
 */
package unnamed

import io.realm.RealmResults
import rx.functions.Func1

object SingleFlagFirstSelector : Func1<RealmResults<SingleFlag>, SingleFlag> {
    override fun call(results: RealmResults<SingleFlag>): SingleFlag {
        return results.first()
    }
}
