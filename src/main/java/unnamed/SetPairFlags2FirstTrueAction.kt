/*
 * Realm write block that sets isFirst to true on the PairFlags2 record and leaves isSecond as
 * stored.
 */
package unnamed

import io.realm.Realm

object SetPairFlags2FirstTrueAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(PairFlags2::class.java).apply {
            this.isFirst = true
        }
    }
}
