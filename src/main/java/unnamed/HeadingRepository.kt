package unnamed

interface HeadingRepository {
    /**
     * In RealmHeadingRepository this reads an IntValueHolder, not the number of saved headings.
     */
    fun count(): Int
    fun saveHeading(heading: Float): ejd<Unit>
    fun getTopHeadings(count: Int): List<Float>
}
