package unnamed

/**
 * Leaves firstFlag true and secondFlag false in the same write.
 */
internal object TwitterDialogActivateAction : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(RealmSharingTwitterDialog::class.java)
            .also {
                it.firstFlag = true
                it.secondFlag = false
            }
    }
}
