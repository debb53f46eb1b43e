/*
 * Realm write block that hides the DualFlags2 row and marks it submitted.
 */
package unnamed

internal object TwitterDialogSecondFlagAction : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(DualFlags2::class.java)
            .also {
                it.isVisible = false
                it.isSubmitted = true
            }
    }
}
