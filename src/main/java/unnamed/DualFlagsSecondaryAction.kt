/*
 * Realm transaction that writes the given value into the second flag of the DualFlags row from
 * findOrCreate.
 */
package unnamed

internal class DualFlagsSecondaryAction(private val value: Boolean) : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(DualFlags::class.java).also {
            it.second = value
        }
    }
}
