/*
 * Realm write block that hides the PairFlags record and sets submitted to true.
 */
package unnamed

import io.realm.Realm

object SetSharingDialogFalseTrueAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(PairFlags::class.java).apply {
            this.visible = false
            this.submitted = true
        }
    }
}
