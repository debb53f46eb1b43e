package unnamed

import rx.Observable

interface HeadingRepository {
    /**
     * In RealmHeadingRepository this reads an IntValueHolder, not the number of saved headings.
     */
    fun count(): Int
    fun saveHeading(heading: Float): Observable<Unit>
    fun getTopHeadings(count: Int): List<Float>

    /**
     * Counts one more heading change, as count() reports.
     */
    fun recordHeadingChange()
}
