package unnamed

/**
 * Throws TypeCastException on null; apply it only after filtering out missing dialogs.
 */
internal object NonNullContinueFlightDialogCast : Mapper<RealmDialogContinueFlight?, RealmDialogContinueFlight> {
    override fun apply(dialog: RealmDialogContinueFlight?): RealmDialogContinueFlight = dialog
        ?: throw TypeCastException("null cannot be cast to non-null type com.solbeza.skyguru.lib.model.ui.RealmDialogContinueFlight")
}
