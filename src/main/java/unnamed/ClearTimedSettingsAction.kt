/*
 * Realm write block that sets every field of the first NullableTimedSettings row to null. When no
 * row is stored, nothing changes.
 */
package unnamed

import io.realm.Realm

object ClearTimedSettingsAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.where(NullableTimedSettings::class.java).findFirst()?.apply {
            this.isVisible = null
            this.isSubmitted = null
            this.value = null
        }
    }
}
