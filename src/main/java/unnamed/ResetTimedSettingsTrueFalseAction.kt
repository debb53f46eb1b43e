/*
 * Realm write block that shows the NullableTimedSettings record, sets submitted to false and sets
 * its value to null.
 */
package unnamed

import io.realm.Realm

object ResetTimedSettingsTrueFalseAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(NullableTimedSettings::class.java).apply {
            this.isVisible = true
            this.isSubmitted = false
            this.value = null
        }
    }
}
