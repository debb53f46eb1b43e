/*
 * Exercises the debug screens of debug builds against a real flight service and Realm. Every test
 * starts from a wiped app with a logged-in user who has a balance of 5. Tests that need a scenario
 * load flight XG101 for tomorrow and start SkyGuruService. They then read the current stage, or
 * the stage history, from Realm through realmWrapper, because stage changes happen on the
 * service's threads. Each check waits with polling instead of asserting once. tearDown stops the
 * service, closes every screen opened through the helpers and closes the test's Realm.
 */
package com.solbeza.skyguru.lib.ui.debug

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.solbeza.skyguru.lib.service.SkyGuruService
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import io.realm.Realm
import org.junit.After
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import rx.Observable
import unnamed.CalendarWrapper
import unnamed.FlagEntity
import unnamed.FlightRepository2
import unnamed.JobsTestSupport
import unnamed.JobsTestSupport.await
import unnamed.JobsTestSupport.waitUntil
import unnamed.R
import unnamed.RealmWrapper
import unnamed.withRealmComputation
import unnamed.withRealmComputationValue
import java.io.File
import java.util.Calendar

/**
 * The debug screen of debug builds: opened from the hub, it jumps the running scenario to a stage
 * picked from the stored ones, backdates the take-off, toggles the barometer flag and shows where
 * the database lies.
 */
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    /**
     * Shared by the repository calls, the system services and the string lookups below.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Gives the Realm reads that run off the main thread a place to keep their instance. tearDown
     * closes it.
     */
    private val realmWrapper = RealmWrapper()
    /**
     * Nullable because only some tests start the service. tearDown destroys it only when it
     * exists.
     */
    private var service: ServiceController<SkyGuruService>? = null

    @Before
    fun setUp() {
        JobsTestSupport.resetApp()
        JobsTestSupport.logIn("debug@example.com", balance = 5)
    }

    @After
    fun tearDown() {
        service?.destroy()
        AppScreens.closeScreens()
        realmWrapper.closeRealm()
    }

    /**
     * Reads the stage id stored in the flight state. It is null when no stage has been entered.
     */
    private fun currentStage(): String? =
            await(withRealmComputationValue(realmWrapper) { it.getFlightState().currentStageId })

    private fun openDebugScreen(): DebugActivity =
            JobsTestSupport.open(DebugActivity::class.java)

    /**
     * A RecyclerView has no children until it is measured and laid out. The tall fixed height
     * leaves room for every stage row at once.
     */
    private fun rows(list: android.support.v7.widget.RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text1() = findViewById<TextView>(android.R.id.text1).text.toString()

    @Test
    fun stagePickedOnTheHubsDebugScreenBecomesCurrent() {
        // Tomorrow, so the loaded flight has not departed yet.
        val tomorrow = CalendarWrapper().apply { calendar.add(Calendar.DAY_OF_MONTH, 1) }
        await(FlightRepository2.loadFlightByNumber(app, realmWrapper, "XG101", tomorrow, "en") { Observable.just(it) })
        // Starting the service is what runs the scenario from stage to stage.
        service = Robolectric.buildService(SkyGuruService::class.java).create().startCommand(0, 1)
        // The served scenario's first stage hands on to calibration, which waits for the passenger.
        waitUntil("the calibration stage") { currentStage() == "calibration" }

        val hub = JobsTestSupport.open(StartFlightActivity::class.java)
        hub.findViewById<View>(R.id.debug).performClick()
        // The hub's debug button must have started exactly this activity. If nothing was started,
        // the !! fails.
        val intent = shadowOf(hub).nextStartedActivity!!
        assertEquals(DebugActivity::class.java.name, intent.component!!.className)
        val debug = JobsTestSupport.open(DebugActivity::class.java, intent)
        // The label is filled in asynchronously, so the test waits for the exact text.
        waitUntil("the current stage label") { debug.currentStage.text == "Current stage: calibration." }

        debug.selectCurrentStage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if no dialog with this tag was added.
        val dialog = debug.supportFragmentManager.findFragmentByTag("select state dialog") as SelectStageDialogFragment
        val titles = await(withRealmComputation(realmWrapper) { it.observeStages() }).map { it.title }
        // The stored stages once each, after the row without a stage.
        waitUntil("the stage rows") { rows(dialog.list).map { it.text1() } == listOf("NULL") + titles }

        dialog.filter.setText("CLIMB")
        shadowOf(Looper.getMainLooper()).idle()
        // The filter reaches the list through the text-change stream, after the looper has run.
        waitUntil("the filtered row") { rows(dialog.list).size == 1 }
        val climb = rows(dialog.list).single()
        // The filter text is "CLIMB" but the row reads "climb", so the filter ignores case.
        assertEquals("climb", climb.text1())
        climb.performClick()

        waitUntil("the picked stage") { currentStage() == "climb" }
        // Either state means the dialog was dismissed: it is still being removed, or it is already
        // gone.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun everyStageButtonReachesItsStage() {
        val tomorrow = CalendarWrapper().apply { calendar.add(Calendar.DAY_OF_MONTH, 1) }
        await(FlightRepository2.loadFlightByNumber(app, realmWrapper, "XG101", tomorrow, "en") { Observable.just(it) })
        service = Robolectric.buildService(SkyGuruService::class.java).create().startCommand(0, 1)
        // Pairs each stage id with the getter for its button on the hub's debug screen, in
        // scenario order.
        val buttons = listOf<Pair<String, (DebugActivity) -> View>>(
                "calibration" to { it.calibrationStage }, "towage_confirm" to { it.towageConfirmStage },
                "towage" to { it.towageStage }, "taxiing_confirm" to { it.taxiingConfirmStage }, "taxiing" to { it.taxiingStage },
                "acceleration" to { it.accelerationStage }, "takeoff" to { it.takeoffStage }, "climb" to { it.climbStage },
                "echelon" to { it.echelonStage }, "descend_confirm" to { it.descendConfirmStage },
                "descend" to { it.descendStage }, "landing" to { it.landingStage })
        for ((stageId, button) in buttons) {
            // A fresh screen is opened on every round, because pressing a stage button closes the
            // screen.
            val debug = openDebugScreen()
            button(debug).performClick()
            waitUntil("the stage $stageId") { entered(stageId) }
            // Waiting for the close keeps the next round's screen from overlapping this one.
            waitUntil("the screen to close") { debug.isFinishing }
        }
        // The main screen's debug screen offers AR and the video course.
        for ((stageId, button) in listOf<Pair<String, (MobileDebugActivity) -> View>>(
                "ar_mode_offer" to { it.arPollingStage }, "videocourse_offer" to { it.coursePollingStage })) {
            // Unlike the hub's buttons, these are not expected to close their screen.
            button(JobsTestSupport.open(MobileDebugActivity::class.java)).performClick()
            waitUntil("the stage $stageId") { entered(stageId) }
        }
    }

    /**
     * Looks for a history record rather than the current stage, so a stage counts even after the
     * scenario has moved past it.
     */
    private fun entered(stageId: String) =
            await(withRealmComputationValue(realmWrapper) { it.taskStore.getStageHistoryById(stageId) != null })

    @Test
    fun secondsSinceTakeOffBackdateTheDepartureTheScreenCounts() {
        val debug = openDebugScreen()

        // Text that is not a number is rejected with a toast, and no take-off record is written.
        debug.etSecAfterTakeOff.setText("2 min")
        debug.btnSetSecAfterTakeOff.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The check compares the toast's exact text, so changing that message breaks this test.
        assertEquals("Неправильный формат числа в поле количества секунд", ShadowToast.getTextOfLatestToast())
        assertNull(await(withRealmComputationValue(realmWrapper) { it.taskStore.getStageHistoryById("takeoff") }))

        debug.etSecAfterTakeOff.setText("120")
        debug.btnSetSecAfterTakeOff.performClick()
        // The take-off is recorded 120 s ago, and the screen's counter (the app's departure time) follows it.
        waitUntil("the counter") { debug.tvSecAfterTakeOff.text.toString().toLongOrNull() in 120L..125L }
        val takeoff = await(withRealmComputationValue(realmWrapper) { it.taskStore.getStageHistoryById("takeoff") })!!
        // enterAt lies about 120 s in the past, with 5 s of slack for the same reason.
        assertEquals(120.0, (System.currentTimeMillis() - takeoff.enterAt!!.time) / 1000.0, 5.0)
        // No take-off was recorded yet, so the screen also asked for the take-off stage and closed.
        waitUntil("the screen to close") { debug.isFinishing }
    }

    @Test
    fun barometerCheckboxFlipsTheStoredFlagAndDatabaseInfoIsShown() {
        val debug = openDebugScreen()
        // No flag stored yet counts as on.
        waitUntil("the checkbox") { debug.barometerCheckBox.isChecked }

        debug.barometerCheckBox.performClick()
        // The click is written to the stored flag first, and the checkbox then follows what was
        // stored.
        waitUntil("the stored flag") { storedFlag() == false }
        waitUntil("the checkbox to follow") { !debug.barometerCheckBox.isChecked }
        debug.barometerCheckBox.performClick()
        waitUntil("the stored flag back on") { storedFlag() == true }

        val path = Realm.getDefaultInstance().configuration.path
        waitUntil("the database path") { debug.realmLocation.text == "Realm location: '$path'." }
        val file = File(path)
        // Whether the file exists decides which of the two labels the screen shows.
        assertEquals(if (file.exists()) "Realm file size: ${file.length()} bytes." else "Realm file not found.",
                debug.realmFileSize.text.toString())
        assertFalse(debug.logsLocation.text.isNullOrEmpty())
    }

    @Test
    fun mainScreensDebugScreenPostsTheGeofencingNotification() {
        val tomorrow = CalendarWrapper().apply { calendar.add(Calendar.DAY_OF_MONTH, 1) }
        await(FlightRepository2.loadFlightByNumber(app, realmWrapper, "XG101", tomorrow, "en") { Observable.just(it) })
        // No service runs in this test. Only the stored flight is needed to open the main screen.
        val main = JobsTestSupport.open(ProMainActivity::class.java)
        main.findViewById<View>(R.id.debug).performClick()
        val intent = shadowOf(main).nextStartedActivity!!
        assertEquals(MobileDebugActivity::class.java.name, intent.component!!.className)
        val debug = JobsTestSupport.open(MobileDebugActivity::class.java, intent)

        debug.findViewById<View>(R.id.showAirportNotificationButton).performClick()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // single() also fails if the button posted more than one notification.
        val posted = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.locale_entry_region_notification), shadowOf(posted).contentText.toString())
        // Tapping it opens the app.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component,
                shadowOf(posted.contentIntent).savedIntent.component)
    }

    private fun storedFlag(): Boolean? {
        val realm = Realm.getDefaultInstance()
        // refresh() brings this thread's Realm up to date with writes committed on other threads,
        // so the flag just saved is visible.
        realm.refresh()
        // Null while no flag has been stored yet. The barometer test treats that state as on.
        return realm.where(FlagEntity::class.java).findFirst()?.value
    }
}
