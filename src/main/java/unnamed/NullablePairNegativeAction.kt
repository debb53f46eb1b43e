/*
 * Realm write block that sets the NullablePair row from findOrCreate to not visible and submitted.
 */
package unnamed

internal object NullablePairNegativeAction : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(NullablePair::class.java)
            .also {
                it.isVisible = false
                it.isSubmitted = true
            }
    }
}
