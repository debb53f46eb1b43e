/*
 * Rx mapper giving the number of rows in a UiNotificationModel result set.
 */
package unnamed

import rx.functions.Func1

internal object RealmResultSizeMapper : Func1<RealmResults<UiNotificationModel>, Int> {
    override fun call(results: RealmResults<UiNotificationModel>): Int = results.size
}
