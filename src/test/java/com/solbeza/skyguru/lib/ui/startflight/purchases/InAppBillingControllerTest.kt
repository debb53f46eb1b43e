/*
 * Loads products and purchases into an in-process billing service, bound before each test, and
 * checks what the full version's sheet does with them. With nothing in the store the sheet lists
 * nothing. A retry then lists a newly added product, and buying it shows the error toast, starts
 * no purchase intent and leaves both balances at 0. A purchase held by both the store and the
 * backend raises the balance to 5 and is then consumed, so the store no longer lists it.
 */
package com.solbeza.skyguru.lib.ui.startflight.purchases

import android.view.View
import com.android.vending.billing.InAppBillingService
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.startflight.FlightStartSupport
import com.solbeza.skyguru.lib.ui.startflight.fragment.FullVersionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LocalBackend
import unnamed.R
import unnamed.UserSessionStorage

/**
 * Buying and restoring flights on the full version's sheet, against the billing stand-in, which
 * answers unpaid unless the test itself gives it goods, and the local backend, which credits only
 * purchases the store recorded.
 */
@RunWith(RobolectricTestRunner::class)
class InAppBillingControllerTest {

    private val server = LocalBackend.server
    private val app = RuntimeEnvironment.getApplication()
    private val store = InAppBillingService()

    @Before
    fun setUp() {
        FlightStartSupport.resetApp()
        // Binds the service before any screen opens, so that the sheet talks to this instance.
        FlightStartSupport.bindBillingStore(store)
    }

    /**
     * The row count of the purchases list, one row per listed product.
     */
    private fun rows(full: FullVersionFragment) = full.purchasesList.adapter!!.itemCount

    @Test
    fun unpaidStoreListsNoGoodsAndABuyAttemptFailsCleanly() {
        val (hub, full) = FlightStartSupport.openFullTab("buyer@example.com")
        // The progress bar turning GONE marks the end of loading the goods.
        AppScreens.waitUntil("the goods") { full.pbPurchases.visibility == View.GONE }
        assertEquals(0, rows(full))

        // The store describes a product, but buying it is refused.
        store.addProduct("inapp", """{"productId":"flights_1","type":"inapp","title":"1 flight",""" +
                """"price":"0.99 EUR","price_amount_micros":"990000","price_currency_code":"EUR"}""")
        // Retry reloads the goods, which is how the product added after opening gets listed.
        full.view!!.findViewById<View>(R.id.btnRetryPurchases).performClick()
        AppScreens.waitUntil("the described product") { rows(full) == 1 }
        // The list is measured and laid out by hand so that its first row exists as a child view
        // to click.
        full.purchasesList.measure(0, 0)
        full.purchasesList.layout(0, 0, 1080, 1920)
        full.purchasesList.getChildAt(0).performClick()

        AppScreens.waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == full.getString(R.string.locale_error) }
        assertEquals(View.GONE, full.llUpdatingPanel.visibility)
        // No intent sender was requested, so no purchase flow was launched.
        assertNull(shadowOf(hub).lastIntentSenderRequest)
        assertEquals(0, server.balance("buyer@example.com"))
        assertEquals(0, UserSessionStorage(app).flightsBalance)
    }

    @Test
    fun unconsumedStorePurchaseIsCreditedOnceAndConsumed() {
        val data = """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"flights_5",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-5"}"""
        store.addPurchase("inapp", "flights_5", data, "signature-5")
        // The backend gets the same data and signature, so it can match the restored purchase to
        // one it has on record.
        server.addStorePurchase(data, "signature-5")

        val (_, full) = FlightStartSupport.openFullTab("restore@example.com")

        val fiveLeft = app.resources.getQuantityString(R.plurals.locale_left_flights, 5, 5)
        // (The stored balance is not checked: debug builds also load the balance on opening, and
        // that reply may come back after this one.)
        AppScreens.waitUntil("the restored flights") { full.tvPurchasedFlights.text.toString() == fiveLeft }
        // One flights_5 purchase gives a backend balance of 5.
        assertEquals(5, server.balance("restore@example.com"))
        AppScreens.waitUntil("the purchase consumed") {
            // Asks the store for its inapp purchases with API version 3 and no continuation token;
            // an empty item list means the purchase was consumed.
            store.getPurchases(3, app.packageName, "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST")!!.isEmpty()
        }
    }
}
