/*
 * Realm transaction that clears both isVisible and isSubmitted on the DualFlags2 row from
 * findOrCreate.
 */
package unnamed

internal object TwitterDialogResetAction : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(DualFlags2::class.java)
            .also {
                it.isVisible = false
                it.isSubmitted = false
            }
    }
}
