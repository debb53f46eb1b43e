/*
 * Realm transaction that sets both visible and showed to true on the FlagTriple row from
 * findOrCreate.
 */
package unnamed

internal object FlagTripleEnableAction : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(FlagTriple::class.java)
            .also {
                it.visible = true
                it.showed = true
            }
    }
}
