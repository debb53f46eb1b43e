package com.solbeza.skyguru.lib.ui.main.pro

import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.solbeza.skyguru.lib.service.SkyGuruService
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.stage
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import unnamed.FlightProDialogFragment
import unnamed.PermissionRationaleDialog
import unnamed.R

/**
 * The pro main screen of a started flight: tabs, the engine service, the stage and its message in
 * the peek bar and the chat sheet; the flight menu ends the flight.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ProMainActivityTest {

    private lateinit var controller: ActivityController<ProMainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        MainScreenSupport.storeScenario(MainScreenSupport.scenario(stage("init_stage", "before_flight")),
                "[${MainScreenSupport.stageMessage("init_stage", "Welcome aboard")}]")
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun tabTitles() = activity.findViewById<TabLayout>(R.id.fragmentsTab).let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun chatTexts() = MainScreenSupport.allViews(activity.findViewById<RecyclerView>(R.id.chat))
            .filter { it.id == R.id.tvMessageText }.map { (it as TextView).text.toString() }

    @Test
    fun opensWithServiceAndShowsTheStageAndItsMessage() {
        // The in-plane tab waits for calibration.
        assertEquals(listOf("About flight", "Help"), tabTitles())
        val serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(SkyGuruService::class.java.name, serviceIntent.component!!.className)
        val service = Robolectric.buildService(SkyGuruService::class.java, serviceIntent).create().startCommand(0, 1)
        assertTrue(shadowOf(service.get()).isForegroundStopped.not())
        assertEquals(1245, shadowOf(service.get()).lastForegroundNotificationId)

        // The engine enters the first stage and posts its message.
        MainScreenSupport.tick()
        MainScreenSupport.waitUntil("the stage message") { chatTexts() == listOf("Welcome aboard") }
        assertEquals("Before the flight", text(R.id.tvStage))
        assertEquals("1 new message", text(R.id.tvLastMessageShort))

        // Tapping the sheet opens the chat and the message counts as read.
        activity.findViewById<View>(R.id.bottomSheet).performClick()
        MainScreenSupport.waitUntil("the open chat") { text(R.id.tvLastMessageShort) == "Messages" }
        assertEquals(150, activity.findViewById<android.widget.FrameLayout>(R.id.dimLayout).foreground.alpha)
        MainScreenSupport.waitUntil("the message to be read") {
            MainScreenSupport.onRealm { it.store.getAll().all { message -> message.seen } }
        }
        service.destroy()
    }

    @Test
    fun permissionDialogStaysOnBackAndStillAsksForThePermissionsAfterTheScreenIsRecreated() {
        controller.pause().stop().destroy()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA)
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        MainScreenSupport.waitUntil("the permission dialog") {
            activity.fragmentManager.findFragmentByTag("PermissionRationaleDialog") != null
        }
        (activity.fragmentManager.findFragmentByTag("PermissionRationaleDialog") as PermissionRationaleDialog).dialog.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, (activity.fragmentManager.findFragmentByTag("PermissionRationaleDialog") as PermissionRationaleDialog?)?.dialog?.isShowing)

        controller.recreate()
        val rationale = activity.fragmentManager.findFragmentByTag("PermissionRationaleDialog") as PermissionRationaleDialog
        (rationale.dialog as android.support.v7.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(true, shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(android.Manifest.permission.CAMERA))
    }

    @Test
    fun debugReadoutShowsThatAFixWithoutAltitudeHasNone() {
        controller.pause().stop().destroy()
        val fix = android.location.Location("gps").apply { latitude = 55.97; longitude = 37.41; speed = 5f }
        io.realm.Realm.getDefaultInstance().executeTransaction { it.copyToRealm(unnamed.LocationData.fromLocation(fix).toRecord()) }
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()

        MainScreenSupport.waitUntil("the speed readout") { text(R.id.debug_has_speed) == "`hasSpeed` = true" }
        assertEquals("`hasAltitude` = false", text(R.id.debug_has_altitude))
    }

    @Test
    fun menuLeavesTheFlightAfterConfirmation() {
        activity.findViewById<View>(R.id.bottomSheetMenu).performClick()
        MainScreenSupport.waitUntil("the flight menu") {
            activity.supportFragmentManager.findFragmentByTag("FlightMenuDialogFragmentPro") is FlightProDialogFragment
        }
        val menu = activity.supportFragmentManager.findFragmentByTag("FlightMenuDialogFragmentPro") as FlightProDialogFragment
        menu.dialog!!.findViewById<View>(R.id.btnLeave).performClick()
        val confirm = ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        var next: android.content.Intent? = null
        // Both happen on the realm thread once the data is reset: the start, then finish().
        MainScreenSupport.waitUntil("the start-flight screen") {
            next = next ?: shadowOf(activity).nextStartedActivity
            next != null && activity.isFinishing
        }
        assertEquals(StartFlightActivity::class.java.name, next!!.component!!.className)
        assertNull(MainScreenSupport.onRealm { it.location })
    }
}
