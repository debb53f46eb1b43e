package unnamed

import rx.functions.Func1

object ContinueFlightSecondFlagFilter : Func1<RealmDialogContinueFlight, Boolean> {
    /**
     * Keeps dialogs with secondFlag set, which RealmDialogFlagsSetter always writes as true.
     */
    override fun call(dialog: RealmDialogContinueFlight): Boolean = dialog.secondFlag
}
