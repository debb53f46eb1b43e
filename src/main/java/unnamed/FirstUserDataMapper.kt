package unnamed

/**
 * An empty result maps to null, which filterNonNull in observeInvolvement drops.
 */
internal object FirstUserDataMapper : Mapper<RealmResults<InvolvementState>, InvolvementState?> {
    override fun apply(results: RealmResults<InvolvementState>): InvolvementState? =
        results.firstOrNull()
}
