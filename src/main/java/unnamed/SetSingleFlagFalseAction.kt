/*
 * Realm write block that sets isVisible to false on the SingleFlag record.
 */
package unnamed

import io.realm.Realm

object SetSingleFlagFalseAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(SingleFlag::class.java).apply {
            this.isVisible = false
        }
    }
}
