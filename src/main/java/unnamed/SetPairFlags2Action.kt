/*
 * Realm write block that sets isFirst to false and isSecond to true on the PairFlags2 record.
 */
package unnamed

import io.realm.Realm

object SetPairFlags2Action : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(PairFlags2::class.java).apply {
            this.isFirst = false
            this.isSecond = true
        }
    }
}
