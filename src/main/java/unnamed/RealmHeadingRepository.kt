/*
 * Keeps headings as TimedReading rows and a change counter in an IntValueHolder row, both in the
 * given Realm. count falls back to 0 before any change is recorded.
 */
package unnamed

import io.realm.Realm
import io.realm.Sort
import rx.Observable

class RealmHeadingRepository(private val realm: Realm) : HeadingRepository {
    override fun count(): Int =
        realm.findFirstOrNull(IntValueHolder::class.java)?.currentValue() ?: 0

    override fun saveHeading(heading: Float): Observable<Unit> =
        realm.transactionAsObservable { db -> db.copyToRealm(TimedReading(thresholdValue = heading)) }

    /**
     * Newest readings come first, up to count, since the sort is on date descending.
     */
    override fun getTopHeadings(count: Int): List<Float> =
        realm.queryMappedPage(cls = TimedReading::class.java, pageSize = count, sortField = "date", sortOrder = Sort.DESCENDING, map = TimedReading::thresholdValue)

    override fun recordHeadingChange() {
        realm.executeTransaction {
            val holder = it.findOrCreate(IntValueHolder::class.java)
            holder.setChangesCount(holder.currentValue() + 1)
        }
    }
}
