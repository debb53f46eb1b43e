package unnamed

/**
 * Keeps the dialog only while firstFlag is set; secondFlag is ignored.
 */
internal object ContinueFlightDialogFlagFilter : Mapper<RealmDialogContinueFlight, Boolean> {
    override fun apply(dialog: RealmDialogContinueFlight): Boolean = dialog.firstFlag
}
