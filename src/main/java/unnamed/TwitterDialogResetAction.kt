package unnamed

/**
 * Sets both flags false on the record returned by findOrCreate.
 */
internal object TwitterDialogResetAction : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(RealmSharingTwitterDialog::class.java)
            .also {
                it.firstFlag = false
                it.secondFlag = false
            }
    }
}
