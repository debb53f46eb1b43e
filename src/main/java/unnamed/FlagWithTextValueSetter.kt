/*
 * Realm write block that hides the FlagWithText row and stores the given string as its answer.
 */
package unnamed

internal class FlagWithTextValueSetter(private val value: String) : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        with(realm.findOrCreate(FlagWithText::class.java)) {
            visible = false
            answer = value
        }
    }
}
