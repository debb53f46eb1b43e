/*
 * Realm write block that sets the DualFlags2 row from findOrCreate to visible and not submitted.
 */
package unnamed

internal object TwitterDialogActivateAction : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(DualFlags2::class.java)
            .also {
                it.isVisible = true
                it.isSubmitted = false
            }
    }
}
