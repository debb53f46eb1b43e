/*
 * Realm write block that sets the toggle field of the SingleToggle record to false.
 */
package unnamed

import io.realm.Realm

object SetSingleToggleFalseAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(SingleToggle::class.java).apply {
            this.toggle = false
        }
    }
}
