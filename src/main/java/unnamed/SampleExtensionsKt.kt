/*
 * Rx helpers. One samples a stream in buffered windows and falls back to a default value, but only
 * once the last real value has grown stale. Others fetch a DataService from RealmWrapper,
 * subscribe on the computation scheduler and deliver results on `RealmThread.scheduler`. The last
 * two resubscribe to their source after a fixed delay or after a delay derived from the data.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Each window emits its first real value, or the default if none arrived. For example, with a 1 s
 * buffer and a 5 s threshold, empty windows keep repeating the last real value until about 5 s
 * after it was created, and after that the default is emitted.
 */
fun <R: Any> Observable<out R>.mergeLatestSample(
    bufferTime: Long,
    threshold: Long,
    unit: TimeUnit,
    defaultValue:R
): Observable<out R> = map { SampleData(it, false, Date()) }
    .buffer(bufferTime, unit)
    .map { it.firstOrNull { !it.isDefault } ?: SampleData(defaultValue, true, Date()) }
    .scan { total, current ->
        if(current.isDefault)
            // The elapsed milliseconds are converted into `unit` with truncation before being
            // compared with `threshold`.
            if(unit.convert(Date().time - total.emittedAt.time, TimeUnit.MILLISECONDS) < threshold)
                total
            else
                current
        else
            current
    }.map { it.data }

fun <R> withRealmComputation(realmWrapper: RealmWrapper, f:(DataService) -> Observable<R>):Observable<R> {
    // Starting from `just(Unit)` defers the `observeService` call until subscription, so it runs
    // on the computation scheduler.
    return Observable.just(Unit)
        .flatMap {
            realmWrapper.observeService().flatMap { f(it) }.observeOn(RealmThread.scheduler)
        }.subscribeOn(Schedulers.computation())
}

fun <R> withRealmComputationValue(realmWrapper: RealmWrapper, f:(DataService) -> R):Observable<R> {
    return Observable.just(Unit)
        .flatMap { realmWrapper.observeService().map { f(it) }.observeOn(RealmThread.scheduler) }
        .subscribeOn(Schedulers.computation())
}

fun <T, R> Observable<T>.flatMapWithRealm(realmWrapper: RealmWrapper, f:(DataService, data: T) -> Observable<R>):Observable<R> {
    // Each upstream item opens its own service lookup, and results from different items may
    // interleave.
    return flatMap { data ->
        realmWrapper.observeService()
            .flatMap { f(it, data) }
            .observeOn(RealmThread.scheduler)
    }.subscribeOn(Schedulers.computation())
}

fun <T, R> Observable<T>.flatMapWithRealmValue(realmWrapper: RealmWrapper, f:(DataService, data: T) -> R):Observable<R> {
    return flatMap { data ->
        realmWrapper.observeService()
            .map{ f(it, data) }
            .observeOn(RealmThread.scheduler)
    }.subscribeOn(Schedulers.computation())
}

fun <T:Any> Observable<T>.timerDelay(delay: Long, unit: TimeUnit) =
    repeatWhen { it.flatMap { _ ->  Observable.timer(delay, unit) } }

// Repeats the source after a delay computed from the last emitted item.
inline fun <T: Any> Observable<T>.sampleWithDynamicDelay(timeUnit: TimeUnit, crossinline calc: (data: T) -> Long): Observable<T> {
    // This single variable is shared by every subscription to the returned observable; it keeps
    // its previous value, initially 0, when the source completes without emitting.
    var delay = 0L
    return doOnNext { delay = calc(it) }
    .repeatWhen { it.flatMap { Observable.timer(delay, timeUnit) }  }
}
