/*
 * Realm write block that makes the PairFlags record visible and sets submitted to false.
 */
package unnamed

import io.realm.Realm

object SetSharingDialogTrueFalseAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(PairFlags::class.java).apply {
            this.visible = true
            this.submitted = false
        }
    }
}
