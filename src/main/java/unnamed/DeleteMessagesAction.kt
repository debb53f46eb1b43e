/*
 * Realm transaction that deletes, for each given notification, every UiNotificationModel row whose
 * messageCode equals its messageKey.
 */
package unnamed

internal class DeleteMessagesAction(private val list: List<UiNotification>) : Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        // Each key runs its own query, so an empty list deletes nothing and a repeated key finds
        // no rows the second time.
        for (messageKey in list.map { it.messageKey }) {
            realm
                .where(UiNotificationModel::class.java)
                .equalTo("messageCode", messageKey)
                .findAll()
                .deleteAllFromRealm()
        }
    }
}
