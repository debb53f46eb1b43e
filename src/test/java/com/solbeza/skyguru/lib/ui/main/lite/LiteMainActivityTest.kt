/*
 * Tests the lite main screen on a demo flight that setUp stores. The activity is built separately
 * by open, so a test can first replace the served scenario with a one-stage one. One test checks
 * the three tabs, the engine service start, the stage message reaching the chat and the short
 * counter, and that the video icon opens a view intent on the demo link. Another confirms leaving
 * through the flight menu and waits for the start-flight screen. The third answers the served
 * scenario's departure poll and checks for the date picker and the changing_time stage.
 */
package com.solbeza.skyguru.lib.ui.main.lite

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.solbeza.skyguru.lib.service.SkyGuruService
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.stage
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.FlightCompleteDialogLite
import unnamed.R

/**
 * The lite main screen of a started demo flight: its three tabs, the engine service, the stage
 * message in the chat, the demo-video link and the menu that completes the flight.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class LiteMainActivityTest {

    private lateinit var controller: ActivityController<LiteMainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // Only stores the flight; each test builds the activity through open.
        MainScreenSupport.startLiteFlight()
    }

    /** The main screen on the served scenario, or on one stage with a message of its own. */
    private fun open(ownStage: Boolean = false) {
        // The scenario is stored before the activity is built so the screen opens on it; the
        // single stage message is wrapped in brackets as a one-element list.
        if (ownStage) MainScreenSupport.storeScenario(MainScreenSupport.scenario(stage("init_stage", "before_flight")),
                "[${MainScreenSupport.stageMessage("init_stage", "Welcome aboard")}]")
        controller = Robolectric.buildActivity(LiteMainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * Collects every message text view under the chat list, in the order allViews returns them; an
     * empty chat gives an empty list.
     */
    private fun chatTexts() = MainScreenSupport.allViews(activity.findViewById<RecyclerView>(R.id.chat))
            .filter { it.id == R.id.tvMessageText }.map { (it as TextView).text.toString() }

    @Test
    fun opensWithThreeTabsServiceAndTheStageMessage() {
        open(ownStage = true)
        val tabs = activity.findViewById<TabLayout>(R.id.fragmentsTab)
        // Titles are read in tab order, so the order of the tabs is part of the check.
        assertEquals(listOf("About flight", "In plane", "Help"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // nextStartedService takes the oldest recorded start, so the screen's first start must be
        // the engine service.
        val serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(SkyGuruService::class.java.name, serviceIntent.component!!.className)
        // No dialog is asked for yet.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())

        // One engine tick enters the first stage; the wait then covers the chat's update.
        MainScreenSupport.tick()
        MainScreenSupport.waitUntil("the stage message") { chatTexts() == listOf("Welcome aboard") }
        assertEquals("1 new message", activity.findViewById<TextView>(R.id.tvLastMessageShort).text.toString())
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())

        activity.findViewById<View>(R.id.ivVideo).performClick()
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        // The expected link is the two strings joined with nothing between them.
        assertEquals(activity.getString(R.string.youTube_video_href) + activity.getString(R.string.demo_video_code), video.dataString)
    }

    @Test
    fun menuCompletesTheFlightAfterConfirmation() {
        open()
        // Polls until the fragment manager holds the menu under its tag as the expected type.
        activity.findViewById<View>(R.id.bottomSheetMenu).performClick()
        MainScreenSupport.waitUntil("the flight menu") {
            activity.supportFragmentManager.findFragmentByTag("FlightMenuDialogFragmentLite") is FlightCompleteDialogLite
        }
        val menu = activity.supportFragmentManager.findFragmentByTag("FlightMenuDialogFragmentLite") as FlightCompleteDialogLite
        // The lite menu has no stage selection.
        assertEquals(View.GONE, menu.dialog!!.findViewById<View>(R.id.btnSelectStage).visibility)
        // Leaving asks for confirmation; the next line presses yes on the latest shown dialog.
        menu.dialog!!.findViewById<View>(R.id.btnLeave).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // nextStartedActivity removes the intent it returns, so the first non-null one is kept
        // across polls. Asking again would give null, and the wait would fail.
        var next: Intent? = null
        // Both happen on the realm thread once the data is reset: the start, then finish().
        MainScreenSupport.waitUntil("the start-flight screen") {
            next = next ?: shadowOf(activity).nextStartedActivity
            next != null && activity.isFinishing
        }
        assertEquals(StartFlightActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun servedScenarioAsksWhetherTheDepartureChangedAndThenForTheNewTime() {
        open()
        // Each poll ticks the engine, so the served scenario can reach its departure question.
        MainScreenSupport.waitUntil("the departure question") {
            MainScreenSupport.tick()
            (activity.supportFragmentManager.findFragmentByTag("POLLING_DIALOG_TAG") as DialogFragment?)?.dialog?.isShowing == true
        }
        val poll = (activity.supportFragmentManager.findFragmentByTag("POLLING_DIALOG_TAG") as DialogFragment).dialog as AlertDialog
        assertEquals(activity.getString(R.string.locale_departure_changed), poll.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Yes leads to the time-change stage, which opens a date picker.
        poll.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        MainScreenSupport.waitUntil("the date picker") {
            MainScreenSupport.tick()
            // getShownDialogs keeps every dialog shown during the test, so this looks for a date
            // picker that is still showing.
            ShadowDialog.getShownDialogs().any { it is DatePickerDialog && it.isShowing }
        }
        // Read through onRealm, because the engine's flight state lives in the realm.
        assertEquals("changing_time", MainScreenSupport.onRealm { it.getFlightState().currentStageId })
    }
}
