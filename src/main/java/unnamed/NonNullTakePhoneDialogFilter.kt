package unnamed

/**
 * Returns false for a missing record and true for any stored one.
 */
internal object NonNullTakePhoneDialogFilter : Mapper<RealmDialogTakePhone?, Boolean> {
    override fun apply(dialog: RealmDialogTakePhone?): Boolean = dialog != null
}
