/*
 * Holds purchase details filled in by Gson from JSON whose keys match the SerializedName values.
 * All setters are private, and only productId, developerPayload and purchaseToken can be read from
 * outside. The other five fields are used only for equality, hashing and toString. A field missing
 * from the JSON keeps its initializer, so productId and developerPayload default to empty strings
 * and the rest default to null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PurchasedData {

  @SerializedName("autoRenewing")
  private var autoRenewing: Boolean? = null

  @SerializedName("orderId")
  private var orderId: String? = null

  @SerializedName("packageName")
  private var packageName: String? = null

  @SerializedName("productId")
  var productId: String = ""
        private set

  @SerializedName("purchaseTime")
  private var purchaseTime: Long? = null

  @SerializedName("purchaseState")
  private var purchaseState: Int? = null

  @SerializedName("developerPayload")
  var developerPayload: String = ""
        private set

  @SerializedName("purchaseToken")
  var purchaseToken: String? = null
        private set

  /**
   * Equal only when all eight fields match; the boxed Boolean, Long and Int fields compare by
   * value, and two nulls count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PurchasedData) return false

    if (autoRenewing != other.autoRenewing) return false
    if (orderId != other.orderId) return false
    if (packageName != other.packageName) return false
    if (productId != other.productId) return false
    if (purchaseTime != other.purchaseTime) return false
    if (purchaseState != other.purchaseState) return false
    if (developerPayload != other.developerPayload) return false
    if (purchaseToken != other.purchaseToken) return false

    return true
  }

  /**
   * Combines the eight fields in declaration order with multiplier 31, with a null field counting
   * as 0.
   */
  override fun hashCode(): Int {
    var result = autoRenewing?.hashCode() ?: 0
    result = 31 * result + (orderId?.hashCode() ?: 0)
    result = 31 * result + (packageName?.hashCode() ?: 0)
    result = 31 * result + (productId?.hashCode() ?: 0)
    result = 31 * result + (purchaseTime?.hashCode() ?: 0)
    result = 31 * result + (purchaseState?.hashCode() ?: 0)
    result = 31 * result + (developerPayload?.hashCode() ?: 0)
    result = 31 * result + (purchaseToken?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PurchasedData(autoRenewing=$autoRenewing, orderId=$orderId, " +
        "packageName=$packageName, productId=$productId, purchaseTime=$purchaseTime, " +
        "purchaseState=$purchaseState, developerPayload=$developerPayload, " +
        "purchaseToken=$purchaseToken)"
  }
}
