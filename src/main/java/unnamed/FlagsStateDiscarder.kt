package unnamed

/**
 * Maps every boolean to Unit, so subscribers get a signal without the value.
 */
internal object FlagsStateDiscarder : Mapper<Boolean, Unit> {
    override fun apply(value: Boolean) { }
}
