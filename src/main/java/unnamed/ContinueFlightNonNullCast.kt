package unnamed

import rx.functions.Func1

object ContinueFlightNonNullCast : Func1<RealmDialogContinueFlight?, RealmDialogContinueFlight> {
    /**
     * The cast throws on null, so nulls must be filtered out beforehand.
     */
    override fun call(dialog: RealmDialogContinueFlight?): RealmDialogContinueFlight = dialog as RealmDialogContinueFlight
}
