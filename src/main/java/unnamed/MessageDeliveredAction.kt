/*
 * Realm transaction that finds the first UiNotificationModel matching a notification's messageCode
 * and date, and applies the notification's seen value through markSeen.
 */
package unnamed

internal class MessageDeliveredAction(private val notification: UiNotification) :
    Realm.RealmTransaction {
    override fun execute(realm: Realm) {
        // Both fields must match, so two deliveries with the same code at different times stay
        // distinct rows.
        realm.where(UiNotificationModel::class.java)
            .equalTo("messageCode", notification.messageCode)
            .equalTo("deliveredTime", notification.date)
            .findFirst()
            .markSeen(seen = notification.seen)
    }
}
