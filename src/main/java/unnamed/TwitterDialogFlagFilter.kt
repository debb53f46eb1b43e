package unnamed

/**
 * Keeps a dialog only while firstFlag is true; secondFlag is ignored.
 */
internal object TwitterDialogFlagFilter : Mapper<RealmSharingTwitterDialog, Boolean> {
    override fun apply(dialog: RealmSharingTwitterDialog): Boolean = dialog.firstFlag
}
