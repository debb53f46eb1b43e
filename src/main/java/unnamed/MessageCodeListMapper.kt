/*
 * Rx mapper that converts each UiNotificationModel in a result set to a UiNotification, keeping
 * result order; empty results give an empty list.
 */
package unnamed

import rx.functions.Func1

internal object MessageCodeListMapper :
    Func1<RealmResults<UiNotificationModel>, List<UiNotification>> {
    override fun call(realmResult: RealmResults<UiNotificationModel>): List<UiNotification> =
        realmResult.map { it.toUiNotification() }
}
