package unnamed

/**
 * Identity on booleans; as a filter it keeps only true emissions.
 */
internal object FlagsStatePassthrough : Mapper<Boolean, Boolean> {
    override fun apply(value: Boolean): Boolean = value
}
