package unnamed

/**
 * Returns the row count; an empty result gives zero.
 */
internal object RealmResultSizeMapper : Mapper<RealmResults<UiNotificationModel>, Int> {
    override fun apply(results: RealmResults<UiNotificationModel>): Int = results.size
}
