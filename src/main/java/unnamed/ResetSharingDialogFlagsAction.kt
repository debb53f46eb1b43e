package unnamed

import io.realm.Realm

object ResetSharingDialogFlagsAction : Realm.Transaction {
    override fun execute(realm: Realm) {
        // This Realm.Transaction form can go to executeTransaction, and both flags end up false.
        realm.findOrCreate(RealmSharingFacebookDialog::class.java).apply {
            this.firstFlag = false
            this.secondFlag = false
        }
    }
}
