package unnamed

/**
 * Converts rows in result order; an empty result gives an empty list.
 */
internal object MessageCodeListMapper :
    Mapper<RealmResults<UiNotificationModel>, List<UiNotification>> {
    override fun apply(realmResult: RealmResults<UiNotificationModel>): List<UiNotification> =
        realmResult.map { it.toUiNotification() }
}
