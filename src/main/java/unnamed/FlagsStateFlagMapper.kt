package unnamed

/**
 * A missing FlagsState reads as false, so the output is never null.
 */
internal object FlagsStateFlagMapper : Mapper<FlagsState?, Boolean> {
    override fun apply(state: FlagsState?): Boolean = state?.firstFlag ?: false
}
