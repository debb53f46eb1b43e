package unnamed

/**
 * Ignores the Unit input and re-reads supplier on every call.
 */
internal class PendingPredicate(private val supplier: ()-> Boolean) : Mapper<Unit, Boolean> {
    override fun apply(unit: Unit): Boolean {
        return supplier()
    }
}
