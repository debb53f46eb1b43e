/*
 * Callback interface whose only method, onResult, receives a BalanceInfo value.
 */
package unnamed

interface ResultListener {

  fun onResult(balanceInfo: BalanceInfo)
}
