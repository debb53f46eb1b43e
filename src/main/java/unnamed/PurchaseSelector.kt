/*
 * A single callback that passes the tapped GoodsItem to its listener.
 */
package unnamed

/**
 * Receives the goods row the user tapped.
 */
interface PurchaseSelector {
    fun onPurchaseSelected(goods: GoodsItem)
}
