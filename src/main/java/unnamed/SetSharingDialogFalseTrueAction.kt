package unnamed

import io.realm.Realm

object SetSharingDialogFalseTrueAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // Clears firstFlag, which SharingDialogFlagFilter tests, and sets secondFlag instead.
        realm.findOrCreate(RealmSharingFacebookDialog::class.java).apply {
            this.firstFlag = false
            this.secondFlag = true
        }
    }
}
