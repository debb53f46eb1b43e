/*
 * App-side balance and optional subscription, built by BalanceDto.toBalanceInfo.
 */
package unnamed

class BalanceInfo(
    val balance: Int,
    val subscription: SubscriptionInfo?
) {

    class SubscriptionInfo(
        val lifetime: Boolean,
        val daysLeft: Long
    )
}
