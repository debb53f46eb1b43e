/*
 * Realm transaction that sets the first flag of the DualFlags row from findOrCreate to true.
 */
package unnamed

internal object DualFlagsSetTrueAction : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(DualFlags::class.java).also {
            it.first = true
        }
    }
}
