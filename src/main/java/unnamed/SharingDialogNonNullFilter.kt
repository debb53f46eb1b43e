package unnamed

import rx.functions.Func1

object SharingDialogNonNullFilter : Func1<RealmSharingFacebookDialog?, Boolean> {
    /**
     * Drops null dialogs, which SharingDialogNonNullCast would fail on if given one.
     */
    override fun call(dialog: RealmSharingFacebookDialog?): Boolean = dialog != null
}
