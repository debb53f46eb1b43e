/*
 * Defines the purchase body and a request whose reply is a BalanceDto.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

object PurchaseRequests {

    /**
     * Every field is nullable. Locale currency and price default to null, and appId defaults to
     * getComponent().applicationId(), evaluated each time a body is built without one. Null fields
     * are left out unless Gson is told to serialize nulls.
     */
    class PurchaseBody(@SerializedName("data") private val data: String?,
                       @SerializedName("signature") private val signature: String?,
                       @SerializedName("external_product_id") private val externalProductId: String?,
                       @SerializedName("locale_currency") private val localeCurrency: String? = null,
                       @SerializedName("locale_price") private val localePrice: BigDecimal? = null,
                       @SerializedName("app_id") private val appId: String? = getComponent().applicationId())

    class PurchaseRequest : ApiResponse<BalanceDto>()
}
