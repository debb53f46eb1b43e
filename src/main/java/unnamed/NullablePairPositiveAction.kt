/*
 * Realm write block that sets the NullablePair row from findOrCreate to visible and not submitted.
 */
package unnamed

internal object NullablePairPositiveAction : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(NullablePair::class.java)
            .also {
                it.isVisible = true
                it.isSubmitted = false
            }
    }
}
