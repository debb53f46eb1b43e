package unnamed

/**
 * Identity on booleans; as a filter predicate it passes only true.
 */
internal object ContinueFlightDialogPassthrough : Mapper<Boolean, Boolean> {
    override fun apply(value: Boolean): Boolean = value
}
