package unnamed

import io.realm.Realm

object ClearTimedSettingsAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // findFirst with a safe call: without a row, nothing is cleared or created.
        realm.where(NullableTimedSettings::class.java).findFirst()?.apply {
            this.firstValue = null
            this.secondValue = null
            this.date = null
        }
    }
}
