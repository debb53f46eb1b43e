/*
 * Realm write block that hides the NullableTimedSettings record, marks it submitted and stores the
 * Date passed to the constructor as its value.
 */
package unnamed

import io.realm.Realm
import java.util.Date

class SetTimedSettingsDateAction(private val date: Date) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(NullableTimedSettings::class.java).apply {
            this.isVisible = false
            this.isSubmitted = true
            this.value = this@SetTimedSettingsDateAction.date
        }
    }
}
