/*
 * Realm write block that hides the NullableTimedSettings record, marks it submitted and sets its
 * value to null.
 */
package unnamed

import io.realm.Realm

object ResetTimedSettingsFalseTrueAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(NullableTimedSettings::class.java).apply {
            this.isVisible = false
            this.isSubmitted = true
            this.value = null
        }
    }
}
