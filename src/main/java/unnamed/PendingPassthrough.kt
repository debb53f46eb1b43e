package unnamed

/**
 * Identity on booleans; used as a filter it passes only true.
 */
internal object PendingPassthrough : Mapper<Boolean, Boolean> {
    override fun apply(value: Boolean): Boolean = value
}
