package unnamed

import rx.Observable
import java.util.concurrent.TimeUnit

/**
 * The unchecked cast holds because nulls are filtered out first.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<T?>.filterNonNull(): Observable<T> {
    return this.filter(NonNullPredicate) as Observable<T>
}

/**
 * Emits defaultValue each time the source stays silent for firstTimeout before its first item, or
 * for timeout after its latest item, and keeps passing on the source's items.
 */
fun <T> Observable<T>.timeoutWithDefault(firstTimeout: Long, timeout: Long, unit: TimeUnit, defaultValue: T): Observable<T> =
        Observable.just<Observable<T>>(Observable.interval(firstTimeout, timeout, unit).map { defaultValue })
                .concatWith(map { value -> Observable.just(value).concatWith(Observable.interval(timeout, timeout, unit).map { defaultValue }) })
                .switchMap { it }
