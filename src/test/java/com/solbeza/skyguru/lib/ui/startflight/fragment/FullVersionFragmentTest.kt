/*
 * Opens the hub's second tab for a user with a given balance, submits a flight number and a date,
 * and follows the answer from the local backend's timetable. The private submit helper types the
 * number, picks the day, presses Continue and accepts the first warning, so each test starts where
 * the server's reply arrives. A started flight is proved by the pro main screen opening and by a
 * stored flight whose id begins with the number. A refusal must store nothing. tearDown clears the
 * server clock that the departed-flight test moves forward.
 */
package com.solbeza.skyguru.lib.ui.startflight.fragment

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.CharterActivity
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import com.solbeza.skyguru.lib.ui.startflight.ClarifyDepartureTimeActivity
import com.solbeza.skyguru.lib.ui.startflight.FlightStartSupport
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.LocalBackend
import unnamed.R
import unnamed.RealmFlight
import unnamed.ScenarioConfig
import java.util.Calendar
import java.util.TimeZone

/**
 * The paid flight started by flight number and date from the hub's second tab, against the local
 * backend's timetable (XG101 daily, XG201 twice a day, XG401 on Tuesdays and Saturdays).
 */
@RunWith(RobolectricTestRunner::class)
class FullVersionFragmentTest {

    private val server = LocalBackend.server

    @Before
    fun setUp() {
        FlightStartSupport.resetApp()
    }

    @After
    fun tearDown() {
        server.setClock(null)
    }

    /**
     * Returns the Calendar that the support helper builds for the given day offset.
     */
    private fun daysAhead(days: Int) = FlightStartSupport.daysAhead(days)

    /** Types the number, picks the day, presses Continue and confirms the warning the first start shows. */
    private fun submit(full: FullVersionFragment, number: String, day: Calendar) {
        full.etFlightNumber.setText(number)
        FlightStartSupport.pickDate(full.etDepartureDate, day)
        full.btContinue.performClick()
        press(AppScreens.awaitAlert(full.getString(R.string.locale_start_flight_warning)), android.R.id.button1)
    }

    private fun press(dialog: Dialog, button: Int) = FlightStartSupport.press(dialog, button)

    /**
     * Reads the first flight in the default Realm; null means no flight was saved.
     */
    private fun storedFlight(): RealmFlight? = Realm.getDefaultInstance().where(RealmFlight::class.java).findFirst()

    @Test
    fun flightNumberAndDateOpenProMainScreen() {
        // The second argument is the flight balance. One flight here is enough, and starting
        // spends it, as the balance of 0 checked below shows.
        val (hub, full) = FlightStartSupport.openFullTab("number@example.com", 1)

        submit(full, "XG 101", daysAhead(1))

        AppScreens.awaitStarted(ProMainActivity::class.java)
        assertTrue(hub.isFinishing)
        // The id is matched by the prefix "XG101-", so the number typed as "XG 101" is stored
        // without its space.
        assertTrue(storedFlight()!!.flightId!!.startsWith("XG101-"))
        assertNotNull(Realm.getDefaultInstance().where(ScenarioConfig::class.java).findFirst())
        assertEquals(0, server.balance("number@example.com"))
    }

    @Test
    fun serverQuestionIsAskedAndYesStartsTheFlight() {
        val (_, full) = FlightStartSupport.openFullTab("clarify@example.com", 1)
        // XG401 flies on Tuesdays and Saturdays: on a Monday the server asks about Tuesday's.
        val monday = daysAhead(1).apply { while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) add(Calendar.DAY_OF_MONTH, 1) }

        submit(full, "XG401", monday)

        var question: Dialog? = null
        AppScreens.waitUntil("the server's question") {
            // Takes the latest shown dialog whose text contains the server's question; it is
            // matched by text, not awaited by a string resource.
            question = ShadowDialog.getShownDialogs().lastOrNull { AppScreens.texts(it.window!!.decorView).any { t -> t.contains("Is this your flight?") } }
            question != null
        }
        // Nothing is stored until the user answers yes.
        assertNull(storedFlight())
        press(question!!, android.R.id.button1)

        AppScreens.awaitStarted(ProMainActivity::class.java)
        assertTrue(storedFlight()!!.flightId!!.startsWith("XG401-"))
    }

    @Test
    fun noBalanceShowsNoFlightsAndStoresNothing() {
        val (hub, full) = FlightStartSupport.openFullTab("broke@example.com", 0)

        submit(full, "XG101", daysAhead(1))

        AppScreens.awaitAlert(full.getString(R.string.locale_no_flights))
        assertFalse(hub.isFinishing)
        assertNull(storedFlight())
        assertEquals(emptyList<Any>(), AppScreens.drainStarted())
    }

    @Test
    fun severalDeparturesThatDayAskForTheTimeAndResubmit() {
        val (hub, full) = FlightStartSupport.openFullTab("twice@example.com", 1)

        submit(full, "XG201", daysAhead(1))

        // button2 on the time question leads to the departure-time screen, which the hub starts
        // for a result.
        press(AppScreens.awaitAlert(full.getString(R.string.locale_clarify_time_desc)), android.R.id.button2)
        // Reads the hub's pending for-result request from its shadow and then drains the started
        // log, so the time screen can be started by hand from the same intent.
        val request = shadowOf(hub).nextStartedActivityForResult
        AppScreens.drainStarted()
        val clarify = AppScreens.start<ClarifyDepartureTimeActivity>(request.intent)
        // Next stays disabled until a time is chosen.
        assertFalse(clarify.btnNext.isEnabled)
        clarify.etDepartureDate.performClick()
        val time = ShadowDialog.getShownDialogs().filterIsInstance<TimePickerDialog>().last()
        // 15:15 UTC, the afternoon departure, in the device's zone.
        val afternoon = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = request.intent.getLongExtra("ClarifyDepartureTimeActivity.EXTRA_DATE", 0)
            set(Calendar.HOUR_OF_DAY, 15); set(Calendar.MINUTE, 15)
        }
        // The picker takes local hours and minutes. With the device at UTC+3, for example, 15:15
        // UTC is entered as 18:15.
        val local = Calendar.getInstance().apply { timeInMillis = afternoon.timeInMillis }
        time.updateTime(local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE))
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        clarify.btnNext.performClick()
        assertTrue(clarify.isFinishing)
        // Hands the time screen's result code and data to the hub by hand, as the hub's result
        // callback would receive them.
        shadowOf(hub).receiveResult(request.intent, shadowOf(clarify).resultCode, shadowOf(clarify).resultIntent)

        AppScreens.awaitStarted(ProMainActivity::class.java)
        // The chosen departure ends the id as "T1515", its UTC hours and minutes.
        assertTrue(storedFlight()!!.flightId!!.endsWith("T1515"))
    }

    @Test
    fun unknownNumberExplainsFirstThenOffersACharter() {
        val (_, full) = FlightStartSupport.openFullTab("unknown@example.com", 1)

        submit(full, "XG999", daysAhead(1))
        // The first answer to an unknown number only explains; button2 closes it without starting
        // anything.
        press(AppScreens.awaitAlert(full.getString(R.string.locale_no_flight_desc)), android.R.id.button2)
        assertEquals(emptyList<Any>(), AppScreens.drainStarted())

        full.btContinue.performClick()
        // A second Continue with the same number gets the repeat message, and its button2 opens
        // the charter screen carrying the typed number.
        press(AppScreens.awaitAlert(full.getString(R.string.locale_error_no_flight_again)), android.R.id.button2)

        val charter = AppScreens.awaitStarted(CharterActivity::class.java)
        assertEquals("XG999", charter.getStringExtra("flight_number"))
        assertNull(storedFlight())
    }

    @Test
    fun departedFlightOffersACharter() {
        val (_, full) = FlightStartSupport.openFullTab("late@example.com", 1)
        // The server clock is in seconds here and is moved three days ahead (3 × 86400), so a
        // flight departing tomorrow has already left.
        server.setClock(System.currentTimeMillis() / 1000 + 3 * 86400)

        submit(full, "XG101", daysAhead(1))

        press(AppScreens.awaitAlert(full.getString(R.string.locale_already_dep_desc)), android.R.id.button2)
        AppScreens.awaitStarted(CharterActivity::class.java)
        // The balance stays at 1, so offering a charter spends no flight.
        assertEquals(1, server.balance("late@example.com"))
    }
}
