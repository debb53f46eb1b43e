/*
 * Realm write block that sets isVisible to false on the FlagWithDate row from findOrCreate.
 */
package unnamed

internal object TakePhoneDialogClearAction : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(FlagWithDate::class.java)
            .also { it.isVisible = false }
    }
}
