package unnamed

/**
 * An absent pair reads as false; secondValue is never consulted.
 */
internal object OptionalBooleanMapper : Mapper<NullablePair?, Boolean> {
    override fun apply(pair: NullablePair?): Boolean = pair?.firstValue ?: false
}
