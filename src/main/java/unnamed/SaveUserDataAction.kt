package unnamed

/**
 * Updates a row with the same primary key instead of adding another.
 */
internal class SaveUserDataAction(private val state: InvolvementState) : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(state)
    }
}
