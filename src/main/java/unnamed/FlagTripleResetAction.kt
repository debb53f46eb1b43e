/*
 * Realm write block that marks the FlagTriple row submitted and showed, and sets visible to false.
 */
package unnamed

internal object FlagTripleResetAction : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(FlagTriple::class.java)
            .also {
                it.submitted = true
                it.showed = true
                it.visible = false
            }
    }
}
