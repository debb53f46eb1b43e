/*
 * Realm write block that clears the answer fields of the first stored RealmDialogPolling and sets
 * both of its flags to false. When no row is stored, findFirst gives null and nothing is written
 * or created.
 */
package unnamed

import io.realm.Realm

object ClearPollingDialogAction : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.where(RealmDialogPolling::class.java).findFirst()?.apply {
            this.answerExtra = null
            this.isSkipped = false
            this.isSubmitted = false
            this.answerId = null
            this.answerText = null
        }
    }
}
