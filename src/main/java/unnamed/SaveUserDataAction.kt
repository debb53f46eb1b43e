package unnamed

/**
 * Stores the state as a new row; the getter runs it only while no state row exists.
 */
internal class SaveUserDataAction(private val state: InvolvementState) : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.copyToRealm(state)
    }
}
