/*
 * An RxJava predicate that keeps non-null values; filterNonNull uses it to drop null items.
 */
package unnamed

import rx.functions.Func1

internal object NonNullPredicate : Func1<Any?, Boolean> {
    override fun call(t: Any?): Boolean = t != null
}
