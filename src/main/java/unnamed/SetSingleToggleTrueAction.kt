/*
 * Realm write block that sets the toggle field of the SingleToggle record to true.
 */
package unnamed

import io.realm.Realm

object SetSingleToggleTrueAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(SingleToggle::class.java).apply {
            this.toggle = true
        }
    }
}
