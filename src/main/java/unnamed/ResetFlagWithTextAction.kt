/*
 * Realm write block that makes the FlagWithText record visible again and clears its answer.
 */
package unnamed

import io.realm.Realm

object ResetFlagWithTextAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(FlagWithText::class.java).apply {
            this.visible = true
            this.answer = null
        }
    }
}
