/*
 * Leaves a pro flight stored, then launches the hub and answers its continue question both ways.
 * Setup records the flight and clears the started-activity log before the launch, so later checks
 * see only what the hub itself starts. Continuing must open the pro main screen and close the hub.
 * Declining leads to the end-of-flight question, and confirming it must clear the stored location
 * and flight mode while the hub stays open and starts nothing.
 */
package com.solbeza.skyguru.lib.ui.startflight

import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BaseApplication
import unnamed.R

/**
 * A pro flight left unfinished: the next launch of the app asks whether to continue it; continuing
 * restores the pro main screen, otherwise the user is asked whether the flight has ended and
 * completing it clears the stored flight.
 */
@RunWith(RobolectricTestRunner::class)
class UnfinishedFlightTest {

    private lateinit var hub: StartFlightActivity

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        // Robolectric has no sensors; the warning about them counts as accepted.
        BaseApplication.isInitialized = true
        // Drains the starts made while the flight was prepared, so they are not taken for starts
        // by the hub.
        AppScreens.drainStarted()
        hub = AppScreens.start(AppScreens.launcherIntent())
    }

    @Test
    fun continuingRestoresTheProMainScreen() {
        val question = AppScreens.awaitAlert(hub.getString(R.string.locale_unfinished_flight_continue))
        // button1 is the dialog's positive button.
        FlightStartSupport.press(question, android.R.id.button1)

        AppScreens.awaitStarted(ProMainActivity::class.java)
        AppScreens.waitUntil("the hub to close") { hub.isFinishing }
    }

    @Test
    fun notContinuingThenCompletingClearsTheFlight() {
        val question = AppScreens.awaitAlert(hub.getString(R.string.locale_unfinished_flight_continue))
        // button2, the negative answer, leads to the end-of-flight question instead of the pro
        // screen.
        FlightStartSupport.press(question, android.R.id.button2)

        val ended = AppScreens.awaitAlert(hub.getString(R.string.locale_end_flight_warning))
        FlightStartSupport.press(ended, android.R.id.button1)

        AppScreens.waitUntil("the flight to be cleared") {
            // A null location together with an empty flight mode counts as the cleared state.
            MainScreenSupport.onRealm { it.location == null && it.getFlightState().flightMode == "" }
        }
        assertFalse(hub.isFinishing)
        assertEquals(emptyList<Any>(), AppScreens.drainStarted().map { it.component?.className })
    }
}
