/*
 * Realm transaction that sets the first flag of the DualFlags row from findOrCreate to false.
 */
package unnamed

internal object DualFlagsClearAction : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(DualFlags::class.java).also {
            it.first = false
        }
    }
}
