package unnamed

/**
 * Reads primary only; changes to secondary map to the same value.
 */
internal object DualFlagsFlagMapper : Mapper<DualFlags, Boolean> {
    override fun apply(flags: DualFlags): Boolean = flags.primary
}
