package unnamed

/**
 * Drops the boolean so subscribers learn only that a change happened.
 */
internal object DiscardBooleanMapper : Mapper<Boolean, Unit> {
    override fun apply(value: Boolean) { }
}
