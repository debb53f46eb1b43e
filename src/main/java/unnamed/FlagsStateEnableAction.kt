/*
 * Realm write block that sets visible to true on the FlagsState row from findOrCreate.
 */
package unnamed

internal object FlagsStateEnableAction : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(FlagsState::class.java).also {
            it.visible = true
        }
    }
}
