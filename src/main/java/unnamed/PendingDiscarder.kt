package unnamed

/**
 * Replaces the boolean with Unit so only the event itself remains.
 */
internal object PendingDiscarder : Mapper<Boolean, Unit> {
    override fun apply(value: Boolean) { }
}
