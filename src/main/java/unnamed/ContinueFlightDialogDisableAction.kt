/*
 * Realm transaction that sets the ContinueFlightState row returned by findOrCreate to visible true
 * and submitted false.
 */
package unnamed

internal object ContinueFlightDialogDisableAction : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(ContinueFlightState::class.java)
            .also {
                it.visible = true
                it.submitted = false
            }
    }
}
