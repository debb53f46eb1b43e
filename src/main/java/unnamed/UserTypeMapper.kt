package unnamed

/**
 * Indexes values() by the stored ordinal; an out-of-range number throws.
 */
internal object UserTypeMapper : Mapper<InvolvementState, Involvement> {
    override fun apply(state: InvolvementState): Involvement = Involvement.values()[state.involvement]
}
