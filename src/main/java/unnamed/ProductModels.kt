/*
 * Reads two lists of product ids, regular and subscription, each null when its key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

object ProductModels {
    class ProductsResponse : ApiResponse<ProductsResponse.ProductsData>() {
        class ProductsData {
            @SerializedName("regular_products") var regularProducts: ArrayList<ProductItem>? = null
                private set
            @SerializedName("subscription_products") var subscriptionProducts: ArrayList<ProductItem>? = null
                private set

            class ProductItem {
                /**
                 * Only the id is read; Gson ignores any other product keys in the JSON.
                 */
                @SerializedName("id") var id: String? = null
                    private set
            }
        }
    }
}
