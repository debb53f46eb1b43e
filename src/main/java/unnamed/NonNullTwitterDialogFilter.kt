package unnamed

/**
 * Returns false for a missing record and true for any stored one.
 */
internal object NonNullTwitterDialogFilter : Mapper<RealmSharingTwitterDialog?, Boolean> {
    override fun apply(dialog: RealmSharingTwitterDialog?): Boolean = dialog != null
}
