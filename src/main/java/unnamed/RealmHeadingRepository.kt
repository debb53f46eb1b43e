package unnamed

import io.realm.Realm
import io.realm.Sort

class RealmHeadingRepository(private val realm: Realm) : HeadingRepository {
    /**
     * Uses the first IntValueHolder's currentValue, or 0 when none exists.
     */
    override fun count(): Int =
        realm.findFirstOrNull(IntValueHolder::class.java)?.currentValue ?: 0

    override fun saveHeading(heading: Float): ejd<Unit> =
        realm.transactionAsObservable { db -> db.copyToRealm(TimedReading(heading = heading)) }

    /**
     * Headings ordered newest first by date, up to count.
     */
    override fun getTopHeadings(count: Int): List<Float> =
        realm.queryMappedPage(clazz = TimedReading::class.java, limit = count, field = "date", sort = Sort.DESCENDING, mapper = TimedReading::heading)
}
