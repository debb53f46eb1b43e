package unnamed

/**
 * Identity on booleans; as a filter predicate it keeps only true.
 */
internal object BooleanPassthrough : Mapper<Boolean, Boolean> {
    override fun apply(value: Boolean): Boolean = value
}
