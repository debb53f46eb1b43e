package unnamed

import rx.functions.Func1

object SharingDialogNonNullCast : Func1<RealmSharingFacebookDialog?, RealmSharingFacebookDialog> {
    /**
     * The cast throws on null, so nulls must be filtered out beforehand.
     */
    override fun call(dialog: RealmSharingFacebookDialog?): RealmSharingFacebookDialog = dialog as RealmSharingFacebookDialog
}
