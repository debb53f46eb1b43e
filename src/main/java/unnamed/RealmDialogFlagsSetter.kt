package unnamed

import io.realm.Realm

class RealmDialogFlagsSetter(private val thirdFlag: Boolean) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Whatever the row held before, firstFlag ends false and secondFlag ends true.
        realm.findOrCreate(RealmDialogContinueFlight::class.java).apply {
            this.firstFlag = false
            this.secondFlag = true
            this.thirdFlag = this@RealmDialogFlagsSetter.thirdFlag
        }
    }
}
