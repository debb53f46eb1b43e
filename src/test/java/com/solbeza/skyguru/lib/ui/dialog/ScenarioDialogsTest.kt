/*
 * Drives a started pro flight into single scenario stages and checks the dialog or effect each
 * stage produces. Every test runs the same way: it enters a stage, polls until the dialog shows,
 * answers it through its views, then reads the stored result back from the Realm store and, after
 * a tick, the flight's next stage. The controller field is reassigned when a test rebuilds the
 * activity. The activity getter always resolves through that field, so checks after recreation hit
 * the live screen. The take-phone test also owns a service it starts and must destroy.
 */
package com.solbeza.skyguru.lib.ui.dialog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.view.View
import unnamed.DatePickerFragment
import unnamed.R
import unnamed.getComponent
import java.util.Calendar

/**
 * Dialogs the served scenario's actions open in a started pro flight: the date stage asks for a day
 * and then a time and stores them (or drops the request when cancelled); the rating request opens
 * the store page; the sharing poll stores the chosen service, which decides the next stage; in the
 * climb the alert auditor asks once to take the phone each time it is put down, and the answer clears the
 * alert. The debug build's report button logs the chosen flight stage.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ScenarioDialogsTest {

    /**
     * Reassigned in the cancellation test, so every read of the activity must go through this
     * field rather than a cached instance.
     */
    private lateinit var controller: ActivityController<ProMainActivity>
    /**
     * A getter, not a stored value: after recreate or a rebuild it returns the new activity, whose
     * fragment manager holds the re-shown dialogs.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // The pro flight must be set up before the activity is built, because setup() runs the
        // activity's creation against that state.
        MainScreenSupport.startProFlight()
        // setup() carries the activity through create, start and resume, so it is visible when the
        // first tick runs.
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        MainScreenSupport.tick()
    }

    @After
    fun tearDown() {
        // Runs the remaining lifecycle so the next test's activity does not share a live screen
        // with this one.
        controller.pause().stop().destroy()
    }

    /**
     * Picks the newest picker still showing. After a recreation the destroyed screen's dialog
     * stays in the shown list, and it would otherwise be picked.
     */
    private fun datePicker() = ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().lastOrNull { it.isShowing }

    @Test
    fun dateStageStoresTheChosenDayAndTime() {
        // Poll rather than assert at once, since the stage opens its picker only after
        // asynchronous work.
        MainScreenSupport.enterStage("changing_time")
        MainScreenSupport.waitUntil("the date picker") { datePicker() != null }
        pickTomorrowAtQuarterPastTenThenGoOn()
    }

    @Test
    fun datePickerOutlivesTheScreensRecreation() {
        MainScreenSupport.enterStage("changing_time")
        MainScreenSupport.waitUntil("the date picker") { datePicker() != null }
        // The picker must be rebuilt by the recreated screen; the shared helper then answers that
        // new instance.
        controller.recreate()
        MainScreenSupport.waitUntil("the date picker again") { datePicker() != null }
        pickTomorrowAtQuarterPastTenThenGoOn()
    }

    /** Picks tomorrow at 10:15 in the shown date picker; the stored time leads the flight on to the gate. */
    private fun pickTomorrowAtQuarterPastTenThenGoOn() {
        // Computed before picking, so the expected day and the stored day come from the same
        // calendar moment.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // Calendar months and the picker's months are both zero-based, so the values pass straight
        // through.
        datePicker()!!.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        // Confirming the date is what opens the time picker, hence the wait that follows.
        datePicker()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        MainScreenSupport.waitUntil("the time picker") { ShadowDialog.getShownDialogs().any { it is TimePickerDialog && it.isShowing } }
        val timePicker = ShadowDialog.getShownDialogs().filterIsInstance<TimePickerDialog>().last()
        timePicker.updateTime(10, 15)
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The store writes asynchronously; lastUpdated stays null until the answer lands.
        MainScreenSupport.waitUntil("the stored time") { MainScreenSupport.onRealm { it.store.lastUpdated() } != null }
        val stored = Calendar.getInstance().apply { time = MainScreenSupport.onRealm { it.store.lastUpdated() }!! }
        // Compares year plus day-of-year instead of raw millis, so seconds and milliseconds are
        // ignored; e.g. Dec 31 + 1 gives next year's day 1 on both sides.
        assertEquals(listOf(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.DAY_OF_YEAR), 10, 15),
                listOf(stored.get(Calendar.YEAR), stored.get(Calendar.DAY_OF_YEAR), stored.get(Calendar.HOUR_OF_DAY), stored.get(Calendar.MINUTE)))
        // Answered, the flight goes on at the gate.
        MainScreenSupport.tick()
        // The stage only changes on a tick after the answer, which is why the tick precedes this
        // read.
        assertEquals("gate", MainScreenSupport.onRealm { it.getFlightState().currentStageId })
    }

    @Test
    fun cancellingTheDatePickerDropsTheRequest() {
        MainScreenSupport.enterStage("changing_time")
        MainScreenSupport.waitUntil("the date picker") { datePicker() != null }
        // cancel() takes the dismiss path without the positive button, so no time is stored.
        datePicker()!!.cancel()
        MainScreenSupport.waitUntil("the picker to close") { activity.supportFragmentManager.findFragmentByTag("DATE_DIALOG_TAG") == null }

        // Reopened, the screen does not ask again.
        controller.pause().stop().destroy()
        // A fresh activity, not a recreation, so nothing survives from saved instance state and
        // only the stored scenario state decides whether the picker returns.
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        // Two seconds of looper time let scheduled ticks run. The real sleep gives work off the
        // main thread time to post results, which the final idle then runs.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        Thread.sleep(500)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("DATE_DIALOG_TAG"))
    }

    @Test
    fun ratingRequestOpensTheStorePage() {
        MainScreenSupport.enterStage("rate_app")
        // Captured from inside the poll because nextStartedActivity removes the intent it returns;
        // a second read would give null.
        var page: Intent? = null
        MainScreenSupport.waitUntil("the store page") {
            page = shadowOf(activity).nextStartedActivity
            page != null
        }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        // The store page is addressed by the package name reported by the app component, in market
        // URI form.
        assertEquals("market://details?id=" + getComponent().storePackageName(), page!!.dataString)
    }

    @Test
    fun sharingPollingAnswerIsStoredAndTakesItsEvent() {
        MainScreenSupport.enterStage("sharing_poll")
        MainScreenSupport.waitUntil("the sharing poll") {
            (activity.supportFragmentManager.findFragmentByTag("SHARING_POLLING_DIALOG_TAG") as DialogFragment?)?.dialog?.isShowing == true
        }
        val poll = activity.supportFragmentManager.findFragmentByTag("SHARING_POLLING_DIALOG_TAG") as DialogFragment
        // Tapping the share_fb view is the answer; the poll dismisses itself and stores "Facebook"
        // as the status.
        poll.dialog!!.findViewById<View>(R.id.share_fb).performClick()
        MainScreenSupport.waitUntil("the poll to close") { activity.supportFragmentManager.findFragmentByTag("SHARING_POLLING_DIALOG_TAG") == null }
        assertEquals("Facebook", MainScreenSupport.onRealm { it.store.getStatus() })
        MainScreenSupport.tick()
        // The stored answer picks the branch: after one tick the flight is in the Facebook sharing
        // stage.
        assertEquals("sharing_to_fb", MainScreenSupport.onRealm { it.getFlightState().currentStageId })
    }

    /**
     * Null while the alert is absent; the tests rely on that to check the alert was not shown
     * again.
     */
    private fun takePhoneAlert() = activity.supportFragmentManager.findFragmentByTag("TakePhoneDialogFragment") as DialogFragment?

    @Test
    fun takePhoneAlertComesOncePerPutDown() {
        // The phone's sensors, there before the service looks for them.
        val phone = MainScreenSupport.Phone()
        // Once the flight's data is in, the service's own ticks have led the flight on and wait for calibration.
        val service = MainScreenSupport.runServiceUntilLoaded()
        // The take-phone auditor only works in the climb, so the stage is entered after the
        // service has loaded.
        MainScreenSupport.enterStage("climb")
        // The phone put down: tilted past the take-phone auditor's limits.
        phone.awaitListeners(1)
        // A 60°/60° pose is fed until the alert shows.
        phone.feed(60.0, 60.0) { takePhoneAlert()?.dialog?.isShowing == true }

        // Picked up and acknowledged: the phone is judged as it is now, so no alert follows while it is held.
        phone.hold(3.0, 0.0, 2000)
        takePhoneAlert()!!.dialog!!.findViewById<View>(R.id.btnContinue).performClick()
        // The acknowledgement clears the isSynced flag, which is the alert state here.
        MainScreenSupport.waitUntil("the acknowledgement") { !MainScreenSupport.onRealm { it.store.isSynced } }
        // Another 6000 ms held level: neither the flag nor the alert may come back while the phone
        // is held.
        phone.hold(3.0, 0.0, 6000)
        assertFalse(MainScreenSupport.onRealm { it.store.isSynced })
        assertEquals(null, takePhoneAlert())

        // Put down again, it is asked for again.
        phone.feed(60.0, 60.0) { takePhoneAlert()?.dialog?.isShowing == true }
        // The service was started by the helper rather than the activity, so teardown does not
        // stop it.
        service.destroy()
    }

    @Test
    fun reportStageChoiceIsLogged() {
        // The report button exists only in the debug layout.
        activity.findViewById<View>(R.id.report_stage).performClick()
        MainScreenSupport.waitUntil("the report dialog") {
            (activity.supportFragmentManager.findFragmentByTag("report stage dialog") as DialogFragment?)?.dialog?.isShowing == true
        }
        val list = ((activity.supportFragmentManager.findFragmentByTag("report stage dialog") as DialogFragment).dialog as AlertDialog).listView
        // Position 3 with id 3 is the fourth list entry; its report line must carry the stage name
        // shown in the string below.
        list.performItemClick(null, 3, 3L)
        MainScreenSupport.waitUntil("the report") { ShadowLog.getLogs().any { it.msg.contains("*** STAGE REPORT отрыв ***") } }
    }
}
