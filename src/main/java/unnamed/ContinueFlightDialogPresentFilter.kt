package unnamed

/**
 * True for any stored dialog; a missing one is filtered out.
 */
internal object ContinueFlightDialogPresentFilter : Mapper<RealmDialogContinueFlight?, Boolean> {
    override fun apply(dialog: RealmDialogContinueFlight?): Boolean = dialog != null
}
