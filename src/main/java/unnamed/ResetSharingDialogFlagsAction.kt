/*
 * Realm transaction that sets both flags of the PairFlags record, visible and submitted, to false.
 */
package unnamed


object ResetSharingDialogFlagsAction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.findOrCreate(PairFlags::class.java).apply {
            this.visible = false
            this.submitted = false
        }
    }
}
