/*
 * Checks calibration of the phone's level in a started pro flight, on three routes: the dialog
 * opened by the start or calibration stage, automatic calibration during taxiing, and a two-finger
 * long press at echelon. A simulated phone, created before the activity so its sensors exist when
 * listeners register, is fed poses until the UI condition given with each feed holds. The stored
 * level is read from weatherStore, with minValue tied to pitch and maxValue to roll. The stored
 * level is always the negative of the calibrated pose, and the gauges then draw the difference.
 * The dialog is looked up in the activity's fragment manager, or in the plane fragment's child
 * manager when that fragment hosts it.
 */
package com.solbeza.skyguru.lib.ui.dialog.calibration

import android.os.SystemClock
import android.support.design.widget.TabLayout
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import com.solbeza.skyguru.lib.ui.debug.InitPositionFunction
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.drawnText
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.PitchView
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.RollView
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.RealmWrapper
import unnamed.addTime
import unnamed.withRealmComputation
import java.util.Date
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.PlaneFragment
import unnamed.R

/**
 * Calibration in a started pro flight: the scenario's calibration stage opens the dialog, which
 * enables its button only while the phone is near level and stores the phone's pitch and roll as
 * the level; the in-plane tab then opens with the gauges reading from that level. At the echelon
 * stage a two-finger long press on both horizon gauges opens it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CalibrationDialogFragmentTest {

    /**
     * Built in setUp before the activity, so its sensors are in place when the screen looks for
     * them.
     */
    private lateinit var phone: MainScreenSupport.Phone
    private lateinit var controller: ActivityController<ProMainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        // Must stay ahead of buildActivity; swapping the two lines leaves the screen without the
        // fake sensors.
        phone = MainScreenSupport.Phone()
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        MainScreenSupport.tick()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * Without a fragment it searches the activity's manager. The echelon long press opens the
     * dialog as a child of the plane fragment, so it must be looked up there.
     */
    private fun dialog(fragment: android.support.v4.app.Fragment? = null): CalibrationDialogFragment? =
            (fragment?.childFragmentManager ?: activity.supportFragmentManager)
                    .findFragmentByTag("CalibrationDialogFragment") as CalibrationDialogFragment?

    private fun tabTitles() = activity.findViewById<TabLayout>(R.id.fragmentsTab).let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * single() fails if the in-plane tab has not created its fragment yet, or has created two.
     */
    private fun planeFragment() = activity.supportFragmentManager.fragments.filterIsInstance<PlaneFragment>().single()

    /**
     * Each gauge type appears exactly once in the plane fragment's view tree; more or fewer is an
     * error.
     */
    private inline fun <reified T : View> gauge(): T =
            MainScreenSupport.allViews(planeFragment().view!!).filterIsInstance<T>().single()

    /**
     * Tilts the phone 50° about x, where the button is disabled, then to pitchDegrees, where it is
     * enabled again (so the dialog holds that reading), and taps it.
     */
    private fun calibrateAt(dialog: CalibrationDialogFragment, pitchDegrees: Double) {
        // Read once: the same button instance is then checked as the poses change.
        val button = dialog.dialog!!.findViewById<Button>(R.id.btnCalibrate)
        // Tilting first to 50° proves the button tracks the readings, so its later enabled state
        // reflects the target pose.
        phone.feed(50.0, 0.0) { !button.isEnabled }
        phone.feed(pitchDegrees, 0.0) { button.isEnabled }
        button.performClick()
        // Either flag means the fragment is leaving, so the wait does not depend on when the
        // removal transaction commits.
        MainScreenSupport.waitUntil("the dialog to close") { dialog.isRemoving || !dialog.isAdded }
    }

    /** Ticks until the served scenario asks for calibration, as it does when the flight starts. */
    private fun awaitStartDialog() = MainScreenSupport.waitUntil("the calibration dialog") {
        // The served scenario only moves on ticks, so each poll advances it once.
        MainScreenSupport.tick()
        dialog()?.dialog?.isShowing == true
    }

    @Test
    fun calibrationStageOpensTheDialogWhichStoresTheLevel() {
        // Before calibration there is no in-plane tab.
        assertEquals(listOf("About flight", "Help"), tabTitles())
        phone.awaitListeners(1)
        awaitStartDialog()
        // Tilted 50° the phone is too far from level to calibrate; at 10° the pitch becomes the level.
        calibrateAt(dialog()!!, 10.0)
        // Pitch 10° stored as the level gives minValue -10; the 0.5 tolerance absorbs sensor
        // rounding.
        assertEquals(-10f, MainScreenSupport.onRealm { it.weatherStore.minValue }!!, 0.5f)
        // Roll was 0°, so the roll level stays at 0.
        assertEquals(0f, MainScreenSupport.onRealm { it.weatherStore.maxValue }!!, 0.5f)

        // Calibrated: the in-plane tab opens and the gauges read from the new level.
        MainScreenSupport.waitUntil("the in-plane tab") { tabTitles() == listOf("About flight", "In plane", "Help") }
        // With the level at -10, a 10° pitch draws 0° and a 20° pitch draws 10°.
        phone.feed(10.0, 0.0) { drawnText(gauge<PitchView>()) == listOf("0°") }
        phone.feed(20.0, 0.0) { drawnText(gauge<PitchView>()) == listOf("10°") }
        // The calibration request is answered, so reopening the screen shows no dialog.
        assertFalse(MainScreenSupport.onRealm { it.store.observeFlag().toBlocking().first() })
    }

    /**
     * Pitch level first, roll level second, in the same order as the gauge text.
     */
    private fun level() = MainScreenSupport.onRealm { listOf(it.weatherStore.minValue, it.weatherStore.maxValue) }

    /**
     * Pitch gauge text then roll gauge text; the roll shows its magnitude, so -3° draws as "3°".
     */
    private fun gauges() = drawnText(gauge<PitchView>()) + drawnText(gauge<RollView>())

    @Test
    fun calibratesByItselfOnce150SecondsIntoTaxiing() {
        phone.awaitListeners(1)
        // The calibration dialog is left unanswered; taxiing begins as the debug screen's button
        // starts it (a 0°/0° level), 148 s ago, with the phone held still at 5°/-3°.
        awaitStartDialog()
        // Sets the 0°/0° level the debug button would set, so the gauges show the raw pose.
        MainScreenSupport.onRealm { InitPositionFunction(it) }
        MainScreenSupport.enterStage("taxiing")
        // Backdates the taxiing entry to 148 s ago, leaving about 2 s before the 150 s mark.
        MainScreenSupport.await(withRealmComputation(RealmWrapper()) { it.taskStore.enterStage("taxiing", Date().addTime(-148)) })
        // With a 0°/0° level, the 5°/-3° pose draws "5°" and "3°".
        phone.feed(5.0, -3.0) { tabTitles().contains("In plane") && gauges() == listOf("5°", "3°") }

        // At 150 s the phone's pose becomes the level, once: it stays while the phone is held.
        phone.feed(5.0, -3.0) { gauges() == listOf("0°", "0°") }
        val level = level()
        // Pitch 5° is stored as -5.
        assertEquals(-5f, level[0]!!, 0.5f)
        // Only the magnitude of the roll level is checked, so its sign is not tied down.
        assertEquals(3f, Math.abs(level[1]!!), 0.5f)
        // Five more seconds of the same pose must not trigger a second calibration or move the
        // level.
        phone.hold(5.0, -3.0, 5000)
        assertEquals(level, level())
        assertEquals(listOf("0°", "0°"), gauges())
    }

    @Test
    fun twoFingerLongPressOnBothHorizonsRecalibratesAtEchelon() {
        phone.awaitListeners(1)
        // Enters the calibration stage directly rather than waiting for the start request.
        MainScreenSupport.enterStage("calibration")
        MainScreenSupport.waitUntil("the calibration dialog") { dialog()?.dialog?.isShowing == true }
        // Calibrating at 0° leaves the level at 0, so the later -7 comes only from the echelon
        // offset.
        calibrateAt(dialog()!!, 0.0)
        MainScreenSupport.waitUntil("the in-plane tab") { tabTitles() == listOf("About flight", "In plane", "Help") }
        MainScreenSupport.enterStage("echelon")
        // The gauge must be shown and laid out, because its window position gives the touch
        // coordinates.
        phone.feed(0.0, 0.0) { gauge<PitchView>().isShown && gauge<PitchView>().width > 0 }

        // One finger on each horizon gauge, held past the long-press timeout.
        val left = IntArray(2).also { gauge<PitchView>().getLocationInWindow(it) }
        // Each pointer lands 10 px inside the top-left corner of one gauge.
        val right = IntArray(2).also { gauge<RollView>().getLocationInWindow(it) }
        // Pointer ids 0 and 1 must stay distinct for the second finger to count as a new pointer.
        val properties = arrayOf(MotionEvent.PointerProperties().apply { id = 0 }, MotionEvent.PointerProperties().apply { id = 1 })
        val coords = arrayOf(
                MotionEvent.PointerCoords().apply { x = left[0] + 10f; y = left[1] + 10f },
                MotionEvent.PointerCoords().apply { x = right[0] + 10f; y = right[1] + 10f })
        // Both events share this down time; the long-press timeout is measured from it.
        val downTime = SystemClock.uptimeMillis()
        // A pointer count of 1 sends only the first entry of each array, the finger on the pitch
        // gauge.
        activity.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 1, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        // The pointer index 1 is shifted into the action bits; with count 2 the roll-gauge finger
        // joins. No up event is sent, so both stay pressed.
        activity.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        // Waiting also lets the long-press timeout pass while both fingers are down.
        MainScreenSupport.waitUntil("the calibration dialog") { dialog(planeFragment())?.dialog?.isShowing == true }

        // At echelon the level is taken 3° above the phone's pitch.
        calibrateAt(dialog(planeFragment())!!, 10.0)
        // At echelon, pitch 10° with the 3° offset stores -(10 - 3) = -7.
        assertEquals(-7f, MainScreenSupport.onRealm { it.weatherStore.minValue }!!, 0.5f)
    }
}
