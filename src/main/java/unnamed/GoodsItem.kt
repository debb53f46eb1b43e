/*
 * Holds one product entry deserialized by Gson, with each field bound to a JSON key through
 * SerializedName. Setters are private, so values come only from deserialization. Readers see
 * productId, type, priceAmountMicros, priceCurrencyCode and title. The private price and
 * description fields still take part in equality, hashing and toString.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class GoodsItem {

  @SerializedName("productId")
  var productId: String = ""
        private set

  @SerializedName("type")
  var type: String = ""
        private set

  @SerializedName("price")
  private var price: String? = null

  @SerializedName("price_amount_micros")
  var priceAmountMicros: String = ""
        private set

  @SerializedName("price_currency_code")
  var priceCurrencyCode: String = ""
        private set

  @SerializedName("title")
  var title: String? = null
        private set

  @SerializedName("description")
  private var description: String? = null

  /**
   * Two items are equal only when all seven fields match, including the private price and
   * description; nullable fields compare equal when both are null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GoodsItem) return false

    if (productId != other.productId) return false
    if (type != other.type) return false
    if (price != other.price) return false
    if (priceAmountMicros != other.priceAmountMicros) return false
    if (priceCurrencyCode != other.priceCurrencyCode) return false
    if (title != other.title) return false
    if (description != other.description) return false

    return true
  }

  /**
   * Folds the same seven fields with multiplier 31, counting a null field as 0, so equal items
   * hash alike.
   */
  override fun hashCode(): Int {
    var result = productId?.hashCode() ?: 0
    result = 31 * result + (type?.hashCode() ?: 0)
    result = 31 * result + (price?.hashCode() ?: 0)
    result = 31 * result + (priceAmountMicros?.hashCode() ?: 0)
    result = 31 * result + (priceCurrencyCode?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "GoodsItem(productId=$productId, type=$type, price=$price, " +
        "price_amount_micros=$priceAmountMicros, price_currency_code=$priceCurrencyCode, " +
        "title=$title, description=$description)"
  }
}
