package unnamed

import io.realm.Realm

object SetSharingDialogTrueFalseAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // Sets firstFlag and clears secondFlag, the reverse of SetSharingDialogFalseTrueAction.
        realm.findOrCreate(RealmSharingFacebookDialog::class.java).apply {
            this.firstFlag = true
            this.secondFlag = false
        }
    }
}
