package unnamed

/**
 * Clears firstFlag and sets secondFlag, the reverse of the activate action.
 */
internal object TwitterDialogSecondFlagAction : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(RealmSharingTwitterDialog::class.java)
            .also {
                it.firstFlag = false
                it.secondFlag = true
            }
    }
}
