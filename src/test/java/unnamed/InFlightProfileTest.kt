/*
 * Drives a pro flight screen through its flight menu into the profile dialog, then checks what
 * that dialog shows and does. setUp runs in a fixed order: the pro flight is started, the test's
 * billing store is bound, and a one-stage scenario is stored before the activity is built and
 * ticked once. openProfile clicks through the menu and waits on the fragment manager until the
 * profile's LogoffFragment page is resumed. The tests then read that page or switch the pager, and
 * confirm the results against the backend and session storage.
 */
package unnamed

import android.view.View
import com.android.vending.billing.InAppBillingService
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.stage
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import com.solbeza.skyguru.lib.ui.startflight.FlightStartSupport
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import com.solbeza.skyguru.lib.ui.user.auth.AuthActivity
import com.solbeza.skyguru.lib.ui.user.profile.PurchasesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The profile opened in a pro flight from the flight menu: the backend's balance, the store goods
 * on its purchases tab, and log-off, which ends the flight and leads back to log-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class InFlightProfileTest {

    private lateinit var controller: ActivityController<ProMainActivity>
    private val activity get() = controller.get()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * There is one store per test instance; setUp binds it, so the purchases tab gets its product
     * details from this object.
     */
    private val store = InAppBillingService()

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        FlightStartSupport.bindBillingStore(store)
        MainScreenSupport.storeScenario(MainScreenSupport.scenario(stage("init_stage", "before_flight")))
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        MainScreenSupport.tick()
    }

    @After
    fun tearDown() {
        // The log-off test leaves the activity finishing and possibly destroyed, so the controller
        // is only wound down while the activity is not yet destroyed.
        if (!activity.isDestroyed) controller.pause().stop().destroy()
    }

    /** Opens the flight menu, taps its Profile and returns the profile dialog. */
    private fun openProfile(): ProfilePagerDialogFragment {
        activity.findViewById<View>(R.id.bottomSheetMenu).performClick()
        // The menu dialog exists only after the click is handled, so btnProfile can be looked up
        // only once dialog is non-null.
        MainScreenSupport.waitUntil("the flight menu") {
            (activity.supportFragmentManager.findFragmentByTag("FlightMenuDialogFragmentPro") as FlightProDialogFragment?)?.dialog != null
        }
        val menu = activity.supportFragmentManager.findFragmentByTag("FlightMenuDialogFragmentPro") as FlightProDialogFragment
        menu.dialog!!.findViewById<View>(R.id.btnProfile).performClick()
        var dialog: ProfilePagerDialogFragment? = null
        // The profile counts as open once exactly one LogoffFragment among its child fragments is
        // resumed; dialog keeps the last lookup so it can be returned.
        MainScreenSupport.waitUntil("the profile") {
            dialog = activity.supportFragmentManager.findFragmentByTag("ProfileDialogFragment") as ProfilePagerDialogFragment?
            dialog?.childFragmentManager?.fragments?.filterIsInstance<LogoffFragment>()?.singleOrNull()?.isResumed == true
        }
        return dialog!!
    }

    /**
     * single() fails the test if the pager holds no LogoffFragment or more than one.
     */
    private fun page(dialog: ProfilePagerDialogFragment) = dialog.childFragmentManager.fragments.filterIsInstance<LogoffFragment>().single()

    @Test
    fun profileFromTheFlightMenuShowsTheBackendBalance() {
        // The backend's balance changes during the flight; the profile loads it anew.
        LocalBackend.server.setBalance("main-screens@example.com", 7)
        val profile = page(openProfile())
        // The text is polled until it reads the 7 set on the backend above.
        MainScreenSupport.waitUntil("the backend's balance") { profile.tvFlights.text.toString() == "7" }
        assertEquals(View.GONE, profile.rlLastUpdatedContent.visibility)
        // The loaded balance is also kept in the session storage.
        assertEquals(7, UserSessionStorage(app).flightsBalance)
        assertEquals(listOf("Ann", "Pilot", "main-screens@example.com"),
                listOf(profile.tvFirstName, profile.tvLastName, profile.tvEmail).map { it.text.toString() })
    }

    @Test
    fun purchasesTabListsTheGoodsTheStoreDescribes() {
        // The backend names five goods; the store (unpaid otherwise) describes only this one.
        store.addProduct("inapp", """{"productId":"flights_5","type":"inapp","title":"5 flights",""" +
                """"price":"3.99 EUR","price_amount_micros":"3990000","price_currency_code":"EUR"}""")
        val dialog = openProfile()
        // Page 1 of the pager is the purchases tab.
        dialog.pager.currentItem = 1
        val purchases = dialog.childFragmentManager.fragments.filterIsInstance<PurchasesFragment>().single()
        // The list is ready once the fragment has a view and its progress bar is gone.
        MainScreenSupport.waitUntil("the goods") { purchases.view != null && purchases.pbPurchases.visibility == View.GONE }
        // The store describes only flights_5, so of the backend's five goods exactly one row is
        // listed.
        assertEquals(1, purchases.purchasesList.adapter!!.itemCount)
        assertEquals(View.GONE, purchases.llPurchasesError.visibility)
    }

    @Test
    fun logOffFromTheFlightReturnsToLogIn() {
        val profile = page(openProfile())
        profile.view!!.findViewById<View>(R.id.tv_exit).performClick()
        // button1 is the dialog's positive button, which confirms the warning about leaving a pro
        // flight.
        FlightStartSupport.press(AppScreens.awaitAlert(app.getString(R.string.locale_warning_on_logoff_from_pro_flight)), android.R.id.button1)

        // The flight's data is reset on the realm thread, which then leaves the screen.
        MainScreenSupport.waitUntil("the flight screen to close") { activity.isFinishing }
        val hub = AppScreens.awaitStarted(StartFlightActivity::class.java)
        // Log-off empties the stored session.
        assertEquals("", UserSessionStorage(app).appSession)
        // Restarted with no session, the start screen sends the user on to AuthActivity.
        AppScreens.start<StartFlightActivity>(hub)
        AppScreens.awaitStarted(AuthActivity::class.java)
    }
}
