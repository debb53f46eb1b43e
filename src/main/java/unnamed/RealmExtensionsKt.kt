/*
 * Realm helpers that run write transactions as Rx observables, fetch the first or all objects of a
 * class, delete the tail of a result list, return one page of mapped query results and copy a
 * message into the store. Each one works on the receiving Realm instance.
 */
package unnamed

import io.realm.RealmObject
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.Sort
import rx.Observable

/**
 * Each subscription starts its own async transaction and then emits a single Unit and completes on
 * success, or signals `onError` on failure.
 */
inline fun Realm.transactionAsObservable(crossinline transaction: (Realm) -> Unit): Observable<Unit> =
    Observable.unsafeCreate<Unit> { observer ->
        executeTransactionAsync(
            { realm: Realm -> transaction(realm) },
            { observer.onNext(Unit); observer.onCompleted() },
            { observer.onError(it) }
        )
    }

/**
 * Loads every match and then takes the first one; it returns null when there are none.
 */
fun <E : RealmModel> Realm.findFirstOrNull(cls: Class<E>): E? =
    where(cls).findAll().takeIf { it.isNotEmpty() }?.first()

/**
 * Each time the async results are delivered, it emits the first object, or null when the results
 * are empty.
 */
fun <E : RealmModel> Realm.findAllAsObservable(cls: Class<E>): Observable<E?> =
    where(cls).findAllAsync().asObservable()
        .map {
           if (it.isEmpty()) null else it.first()
        }

fun <E : RealmModel> Realm.findOrCreate(cls: Class<E>): E {
    // `createObject` writes to the Realm, so this must run inside a write transaction.
    return where(cls).findFirst() ?: createObject(cls)
}

fun Realm.deleteFromIndex(cls: Class<out RealmObject>, index: Int, sortField: String?, sortOrder: Sort) {
    val results = if(sortField == null) where(cls).findAll() else where(cls).findAllSorted(sortField, sortOrder)
    val resultsSize = results.size
    // Deleting repeatedly at the same index works because each removal shifts later items down:
    // with size 5 and index 2, three deletions remove items 2, 3 and 4. An index past the end
    // deletes nothing.
    if(index <= (resultsSize - 1))
        for(i in index..(resultsSize - 1)) {
            results.deleteFromRealm(index)
        }
}

fun <E: RealmModel, R: Any> Realm.queryMappedPage(cls: Class<E>, pageSize: Int, sortField: String, sortOrder: Sort, map: (E) -> R, query:(RealmQuery<E>.() -> RealmQuery<E>)? = null): List<R> {
    val listQuery = where(cls).run {
        // The optional lambda refines the base query as its receiver; without it the plain
        // `where(cls)` is used.
        query?.let { it() } ?: this
    }
    val list = listQuery.findAllSorted(sortField, sortOrder)
    // A page is returned only when it is full: with pageSize 20, 15 results give an empty list and
    // 30 results give the first 20, mapped.
    return if(list.size < pageSize) emptyList() else list.take(pageSize).map { map(it) }.toList()
}

inline fun Realm.saveMessage(realmMessage: TimelineEvent) {
    copyToRealm(realmMessage)
}
