/*
 * Runs the hub under a release-build application and checks that, once the hub is ready, the full
 * version's sheet restores a purchase that the store and the backend share. It also checks that
 * the sheet lists the store's one product. The billing service gets the product and the matching
 * purchase before the tab opens. The restored balance must read 5 both on screen and on the
 * backend.
 */
package com.solbeza.skyguru.lib.ui.startflight.purchases

import android.view.View
import com.android.vending.billing.InAppBillingService
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.startflight.FlightStartSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AppComponent
import unnamed.AppDelegates
import unnamed.BaseApplication
import unnamed.LocalBackend
import unnamed.R
import unnamed.getComponent

/**
 * The hub of a release build, which loads nothing on the full version's sheet when it is created:
 * once the hub is ready, the sheet loads the balance and restores the purchases the store owns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseHubTest.ReleaseApp::class)
class ReleaseHubTest {

    /** The app as a release build runs it (this class runs in a JVM of its own). */
    class ReleaseApp : BaseApplication() {
        init {
            // This init block runs before the initializer of the component property below, so the
            // build type is already release when the component is taken.
            System.setProperty("app.build.type", "release")
        }

        override val component: AppComponent = AppDelegates.appComponent
    }

    @Test
    fun readyHubRestoresTheOwnedPurchaseAndListsTheGoods() {
        val app = RuntimeEnvironment.getApplication()
        val store = InAppBillingService()
        FlightStartSupport.resetApp()
        FlightStartSupport.bindBillingStore(store)
        store.addProduct("inapp", """{"productId":"flights_5","type":"inapp","title":"5 flights",""" +
                """"price":"3.99 EUR","price_amount_micros":"3990000","price_currency_code":"EUR"}""")
        val data = """{"orderId":"GPA.5","packageName":"${app.packageName}","productId":"flights_5",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-release"}"""
        store.addPurchase("inapp", "flights_5", data, "signature-release")
        LocalBackend.server.addStorePurchase(data, "signature-release")

        val (_, full) = FlightStartSupport.openFullTab("release@example.com")
        // Confirms that the component reports a release build, so the release path is the one
        // under test.
        assertFalse(getComponent().isDebug())

        val fiveLeft = app.resources.getQuantityString(R.plurals.locale_left_flights, 5, 5)
        AppScreens.waitUntil("the restored flights") { full.tvPurchasedFlights.text.toString() == fiveLeft }
        assertEquals(5, LocalBackend.server.balance("release@example.com"))
        // Requires both that loading has finished and that exactly one product row is listed.
        AppScreens.waitUntil("the goods") { full.pbPurchases.visibility == View.GONE && full.purchasesList.adapter!!.itemCount == 1 }
    }
}
