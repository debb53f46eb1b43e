package unnamed

/**
 * Keeps a record only while its flag is true; date is ignored.
 */
internal object TakePhoneDialogFlagFilter : Mapper<RealmDialogTakePhone, Boolean> {
    override fun apply(dialog: RealmDialogTakePhone): Boolean = dialog.flag
}
