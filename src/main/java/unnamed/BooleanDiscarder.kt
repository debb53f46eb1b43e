package unnamed

/**
 * Drops the boolean value, turning each emission into a plain Unit.
 */
internal object BooleanDiscarder : Mapper<Boolean, Unit> {
    override fun apply(value: Boolean) { }
}
