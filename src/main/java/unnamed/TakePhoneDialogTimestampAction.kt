/*
 * Realm write block that stamps the FlagWithDate row with the current time and makes it visible.
 */
package unnamed

import java.util.Date

internal object TakePhoneDialogTimestampAction : (Realm)-> Unit {
    override fun invoke(realm: Realm) {
        realm.findOrCreate(FlagWithDate::class.java)
            .also {
                // The time is taken when the block runs inside the transaction, not when it is
                // created.
                it.date = Date()
                it.isVisible = true
            }
    }
}
