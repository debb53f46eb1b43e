/*
 * Realm transaction that marks the ContinueFlightState record as hidden and submitted, and stores
 * the constructor's Boolean as its result.
 */
package unnamed


class RealmDialogFlagsSetter(private val thirdFlag: Boolean) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(ContinueFlightState::class.java).apply {
            this.visible = false
            this.submitted = true
            this.result = this@RealmDialogFlagsSetter.thirdFlag
        }
    }
}
