/*
 * Rx predicate that ignores its Unit input and calls the supplier anew on every emission, so no
 * result is cached.
 */
package unnamed

import rx.functions.Func1

internal class PendingPredicate(private val supplier: ()-> Boolean) : Func1<Unit, Boolean> {
    override fun call(unit: Unit): Boolean {
        return supplier()
    }
}
