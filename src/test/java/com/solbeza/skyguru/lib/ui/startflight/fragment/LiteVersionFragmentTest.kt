/*
 * Opens the hub for a logged-in user and fills the lite tab's departure and arrival through the
 * airport search. It then picks tomorrow at 10:00 and presses Continue. The lite main screen must
 * open and the hub must finish. The default Realm must hold a flight with both codes and
 * tomorrow's day, plus a scenario config.
 */
package com.solbeza.skyguru.lib.ui.startflight.fragment

import android.view.View
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.main.lite.LiteMainActivity
import com.solbeza.skyguru.lib.ui.startflight.FlightStartSupport
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.R
import unnamed.RealmFlight
import unnamed.ScenarioConfig
import java.util.Calendar

/**
 * The free demo flight started from the hub's first tab.
 */
@RunWith(RobolectricTestRunner::class)
class LiteVersionFragmentTest {

    @Before
    fun setUp() {
        FlightStartSupport.resetApp()
    }

    @Test
    fun demoFlightWithTwoSearchedAirportsOpensLiteMainScreen() {
        val hub = FlightStartSupport.openHub("lite@example.com")
        val lite = hub.supportFragmentManager.fragments.filterIsInstance<LiteVersionFragment>().single()

        lite.etDeparture.performClick()
        // The first search is by code and the second by name ("Pulkovo" giving LED), and each
        // field shows the chosen airport's code, not the query.
        FlightStartSupport.chooseAirport(hub, "SVO", "SVO")
        lite.etArrival.performClick()
        FlightStartSupport.chooseAirport(hub, "Pulkovo", "LED")
        assertEquals("SVO", lite.etDeparture.text.toString())
        assertEquals("LED", lite.etArrival.text.toString())

        val tomorrow = FlightStartSupport.daysAhead(1)
        FlightStartSupport.pickDateAndTime(lite.etDepartureDate, tomorrow, 10, 0)

        // Continue is found by its id inside the fragment's view.
        lite.view!!.findViewById<View>(R.id.btContinue).performClick()
        AppScreens.awaitStarted(LiteMainActivity::class.java)
        assertTrue(hub.isFinishing)

        val realm = Realm.getDefaultInstance()
        val flight = realm.where(RealmFlight::class.java).findFirst()!!
        assertEquals("SVO", flight.airportDeparture!!.code)
        assertEquals("LED", flight.airportArrival!!.code)
        val departure = Calendar.getInstance().apply { time = flight.departureTime }
        // Only the day of the year is compared, not the hour.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), departure.get(Calendar.DAY_OF_YEAR))
        assertNotNull(realm.where(ScenarioConfig::class.java).findFirst())
    }
}
