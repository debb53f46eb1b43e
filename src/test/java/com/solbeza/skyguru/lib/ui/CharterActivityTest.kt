/*
 * Drives the charter flight from start to end through real screens, from the hub's full-version
 * tab through airport search and date and time picking. It then checks the outcome: the pro main
 * screen and a stored flight for a paid-up user, a no-flights alert for a user with no balance.
 * fillCharter() holds the shared path, and both charter tests begin with it. A separate test puts
 * the airport chooser through a leave-and-resume cycle before it searches.
 */
package com.solbeza.skyguru.lib.ui

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import com.solbeza.skyguru.lib.ui.startflight.FlightStartSupport
import com.solbeza.skyguru.lib.ui.startflight.fragment.FullVersionFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LocalBackend
import unnamed.R
import unnamed.RealmFlight

/**
 * The charter flight: opened from the full version's Charter button, two searched airports and a
 * time, then the pro main screen. The airport chooser still searches after it was left and resumed.
 */
@RunWith(RobolectricTestRunner::class)
class CharterActivityTest {

    /**
     * Lets the tests read a user's balance on the local backend after the charter is bought.
     */
    private val server = LocalBackend.server

    @Before
    fun setUp() {
        // Each test starts from a wiped app, with no stored user, flight or leftover screens.
        FlightStartSupport.resetApp()
    }

    /** Opens the charter form from the hub's full-version tab and fills it in. */
    private fun fillCharter(email: String, balance: Int): CharterActivity {
        val hub = FlightStartSupport.openHub(email, balance)
        // The charter button lives on the pager's second page, the full-version fragment.
        hub.pager.currentItem = 1
        // Idling lets the pager create the page's fragment, so the lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails when the full-version fragment is missing or added more than once.
        hub.supportFragmentManager.fragments.filterIsInstance<FullVersionFragment>().single().btCharter.performClick()
        val intent = AppScreens.awaitStarted(CharterActivity::class.java)
        assertEquals("PRIVATE", intent.getStringExtra("flight_number"))
        val charter = AppScreens.start<CharterActivity>(intent)

        charter.etDeparture.performClick()
        // The departure is found by searching for the airport's name, and the arrival by searching
        // for its code.
        FlightStartSupport.chooseAirport(charter, "Sheremetyevo", "SVO")
        charter.etArrival.performClick()
        FlightStartSupport.chooseAirport(charter, "LED", "LED")
        // Tomorrow at 12:00, so the departure lies in the future.
        FlightStartSupport.pickDateAndTime(charter.etDepartureDate, FlightStartSupport.daysAhead(1), 12, 0)
        charter.findViewById<android.view.View>(R.id.btContinue).performClick()
        return charter
    }

    @Test
    fun charterWithTwoSearchedAirportsOpensProMainScreen() {
        // A balance of 1 pays for exactly one charter, which is why the assertion below expects 0
        // afterwards.
        val charter = fillCharter("charter@example.com", 1)

        AppScreens.awaitStarted(ProMainActivity::class.java)
        assertTrue(charter.isFinishing)
        val flight = Realm.getDefaultInstance().where(RealmFlight::class.java).findFirst()!!
        // The id joins the CH-PRIVATE prefix with both airport codes, SVO then LED. The id itself
        // is the failure message.
        assertTrue(flight.flightId!!, flight.flightId!!.startsWith("CH-PRIVATE-SVOLED-"))
        assertEquals(0, server.balance("charter@example.com"))
    }

    @Test
    fun noBalanceShowsNoFlights() {
        // With a balance of 0 the screen stays open and shows an alert instead of starting a
        // flight.
        val charter = fillCharter("charter-broke@example.com", 0)

        AppScreens.awaitAlert(charter.getString(R.string.locale_no_flights))
        assertFalse(charter.isFinishing)
        assertNull(Realm.getDefaultInstance().where(RealmFlight::class.java).findFirst())
    }

    @Test
    fun airportChooserSearchesAgainAfterItWasLeftAndResumed() {
        FlightStartSupport.openHub("chooser@example.com")
        val intent = ChooseAirportActivity.createIntent(RuntimeEnvironment.getApplication(), null)
        // setup() creates, starts and resumes the chooser. Adding it to opened lets closeScreens()
        // close it after the test.
        val controller = Robolectric.buildActivity(ChooseAirportActivity::class.java, intent).setup()
        AppScreens.opened.add(controller)
        // Leaving and coming back is the path under test: the search must still answer after a
        // restart.
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        // false types the query without submitting it, so the list has to react to the text change
        // alone.
        FlightStartSupport.find(controller.get().window.decorView, SearchView::class.java)!!.setQuery("LED", false)
        val list = controller.get().findViewById<RecyclerView>(R.id.airportsList)
        AppScreens.waitUntil("airports for LED") { (list.adapter?.itemCount ?: 0) > 0 }
    }
}
