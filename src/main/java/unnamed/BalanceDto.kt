package unnamed

import com.google.gson.annotations.SerializedName

class BalanceDto {

    @SerializedName("balance")
    private var balance: Int = 0

    @SerializedName("subscription")
    private var subscription: SubscriptionDto? = null

    /**
     * Without a subscription in the response, the returned subscription is null.
     */
    fun toBalanceInfo(): BalanceInfo {
        var subscriptionInfo: BalanceInfo.SubscriptionInfo? = null

        // left is the seconds still to run; daysLeft holds the expiry time in ms. A left of zero
        // or below gives daysLeft 0.
        subscription?.let { dto ->
            subscriptionInfo = BalanceInfo.SubscriptionInfo(
                lifetime = dto.lifetime,
                daysLeft = if (dto.left > 0) futureTimeMillis(dto.left) else 0L
            )
        }

        return BalanceInfo(
            balance = balance,
            subscription = subscriptionInfo
        )
    }

    /**
     * Absent keys keep the defaults, false and 0.
     */
    class SubscriptionDto {
        @SerializedName("lifetime")
        var lifetime: Boolean = false
            private set

        @SerializedName("left")
        var left: Int = 0
            private set
    }
}
