/*
 * Envelope for the balance call, whose BalanceDto result becomes BalanceInfo.
 */
package unnamed

object SubscriptionApiResponses {
    class BalanceResponse : ApiResponse<BalanceDto>()
}
