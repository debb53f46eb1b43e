package unnamed

/**
 * Throws TypeCastException on null, so callers must filter nulls out first.
 */
internal object NonNullTakePhoneDialogCast : Mapper<RealmDialogTakePhone?, RealmDialogTakePhone> {
    override fun apply(dialog: RealmDialogTakePhone?): RealmDialogTakePhone = dialog
        ?: throw TypeCastException("null cannot be cast to non-null type com.solbeza.skyguru.lib.model.ui.RealmDialogTakePhone")
}
