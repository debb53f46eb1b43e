package unnamed

import rx.Observable

/**
 * The unchecked cast holds because nulls are filtered out first.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<T?>.filterNonNull(): Observable<T> {
    return this.filter(NonNullPredicate) as Observable<T>
}
