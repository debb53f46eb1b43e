/*
 * Realm write block that sets isVisible to true on the SingleFlag record.
 */
package unnamed

import io.realm.Realm

object SetSingleFlagTrueAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(SingleFlag::class.java).apply {
            this.isVisible = true
        }
    }
}
