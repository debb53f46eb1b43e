package unnamed

/**
 * Throws TypeCastException on null, so filter out missing dialogs first.
 */
internal object NonNullTwitterDialogCast : Mapper<RealmSharingTwitterDialog?, RealmSharingTwitterDialog> {
    override fun apply(dialog: RealmSharingTwitterDialog?): RealmSharingTwitterDialog = dialog
        ?: throw TypeCastException("null cannot be cast to non-null type com.solbeza.skyguru.lib.model.ui.RealmSharingTwitterDialog")
}
