/*
 * Immutable Gson-serializable request holding the data, signature and goods_id strings; equality
 * and hashing use all three fields, and toString prints them as given.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PurchaseDataRequest(
  @SerializedName("data")
  val data: String,
  @SerializedName("signature")
  val signature: String,
  @SerializedName("goods_id")
  val goodsId: String
) {

  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    other !is PurchaseDataRequest -> false
    data != other.data -> false
    signature != other.signature -> false
    goodsId != other.goodsId -> false
    else -> true
  }

  /**
   * Folds data, signature and goodsId with multiplier 31; none of them can be null.
   */
  override fun hashCode(): Int {
    var result = data.hashCode()
    result = 31 * result + signature.hashCode()
    result = 31 * result + goodsId.hashCode()
    return result
  }

  override fun toString(): String {
    return "PurchaseDataRequest(data=$data, signature=$signature, goodsId=$goodsId)"
  }
}
