/*
 * Runs a lite demo flight in LiteMainActivity and drives the in-plane tab with
 * MainScreenSupport.Phone. setUp makes the Phone before the activity so the tab finds the shadow
 * sensors, then waits for its three listeners. Each test feeds readings until the gauges in the
 * indicator container draw the expected texts, read back with drawnText, or until their visibility
 * and layout change.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.inplane

import android.view.View
import android.widget.RelativeLayout
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.drawnText
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.AltitudeView
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.IndicatorContainer
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.OverpressureView
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.PitchView
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.RollView
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.RoundOverpressureView
import com.solbeza.skyguru.lib.ui.main.fragment.inplane.indicator.SpeedView
import com.solbeza.skyguru.lib.ui.main.lite.LiteMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.IndicatorView
import unnamed.R

/**
 * The in-plane tab of a started (lite) flight: the phone's rotation, acceleration and GPS fixes
 * move the horizon, speed, altitude and overpressure gauges; the arrow swaps the indicators for the
 * 3D plane and back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class InPlaneFragmentTest {

    private lateinit var phone: MainScreenSupport.Phone
    private lateinit var controller: ActivityController<LiteMainActivity>

    @Before
    fun setUp() {
        MainScreenSupport.startLiteFlight()
        phone = MainScreenSupport.Phone()
        controller = Robolectric.buildActivity(LiteMainActivity::class.java).setup()
        // The tab listens to the rotation vector twice (indicators and plane) and to the accelerometer.
        phone.awaitListeners(3)
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun container() = controller.get().findViewById<IndicatorContainer>(R.id.indicatorContainer)

    /**
     * Looks only at the container's direct children; single() fails when the gauge type appears
     * zero times or several times.
     */
    private inline fun <reified T : View> gauge(): T =
            (0 until container().childCount).map { container().getChildAt(it) }.filterIsInstance<T>().single()

    @Test
    fun gaugesShowTheValuesTheSensorsImply() {
        // Turned 10° about x, 100 m/s (= 360 km/h = 224 mph) at 1000 m (= 3281 ft), pushed at 1.5 g.
        phone.feed(10.0, 0.0, 1.5f, 100f, 1000.0) {
            // All four checks must hold in the same round, and feed keeps sending until they do.
            // Altitude is checked by its last text only, as that gauge may draw other texts first.
            drawnText(gauge<PitchView>()) == listOf("10°") && drawnText(gauge<SpeedView>()) == listOf("224 mph") &&
                    drawnText(gauge<AltitudeView>()).last() == "3281 ft" && drawnText(gauge<RoundOverpressureView>()) == listOf("1.50G")
        }
        // This is checked after the wait: with no turn about y, the roll gauge reads 0°.
        assertEquals(listOf("0°"), drawnText(gauge<RollView>()))
        // containsAll leaves the chart's other texts free; the maximum of 1.50G comes from the 1.5
        // g readings just sent.
        assertTrue(drawnText(gauge<OverpressureView>()).containsAll(listOf("1.50G", "Max 1.50G, Min 1.00G")))

        // Banked 20° about y at 1 g: the roll gauge follows, the pitch gauge returns to level.
        phone.feed(0.0, 20.0, 1.0f, 100f, 1000.0) {
            // Here x is 0 and the half-angle y is 10°, so the quaternion is (0, 0.1736, 0,
            // 0.9848); the roll gauge shows this turn with a minus sign.
            drawnText(gauge<RollView>()) == listOf("-20°") && drawnText(gauge<PitchView>()) == listOf("0°") &&
                    drawnText(gauge<RoundOverpressureView>()) == listOf("1.00G")
        }
    }

    @Test
    fun chartSitsBelowAllFiveGaugesOnceGpsShowsSpeedAndAltitude() {
        // Feeding stops once the speed gauge is visible, so the layout checked below is measured
        // with it shown.
        phone.feed(0.0, 0.0, 1.0f, 100f, 1000.0) { gauge<SpeedView>().visibility == View.VISIBLE }
        val chart = gauge<OverpressureView>()
        // Anything that is not an IndicatorView, any hidden gauge and the chart itself are left
        // out, which should leave exactly five.
        val gauges = (0 until container().childCount).map { container().getChildAt(it) }
                .filter { it is IndicatorView && it !is OverpressureView && it.visibility == View.VISIBLE }
        assertEquals(5, gauges.size)
        // Positions are in the container's coordinates, so bottom <= top means the gauge ends
        // above the chart; the message names the gauge that overlaps.
        gauges.forEach { assertTrue("${it.javaClass.simpleName} ends at ${it.bottom}, the chart starts at ${chart.top}", it.bottom <= chart.top) }
        assertTrue(chart.left >= 0 && chart.right <= container().width)
    }

    @Test
    fun arrowSwapsTheChartForThe3dPlaneAndBack() {
        phone.feed(0.0, 0.0, 1.0f, 100f, 1000.0) { gauge<SpeedView>().visibility == View.VISIBLE }
        val planeContainer = controller.get().findViewById<View>(R.id.plane3dContainer)
        // getRule returns the anchor id of the ABOVE rule, or 0 when it is unset, so this is true
        // only while the plane container is laid out above the scene root.
        fun planeAbove() = (planeContainer.layoutParams as RelativeLayout.LayoutParams).getRule(RelativeLayout.ABOVE) == R.id.inPlaneSceneRoot
        assertEquals(View.VISIBLE, gauge<OverpressureView>().visibility)

        // The arrow is the container's first child.
        container().getChildAt(0).performClick()
        MainScreenSupport.waitUntil("the 3D plane scene") { gauge<OverpressureView>().visibility != View.VISIBLE }
        assertTrue(planeAbove())
        // The round gauges stay and keep following the sensors.
        phone.feed(10.0, 0.0, 1.0f, 100f, 1000.0) { drawnText(gauge<PitchView>()) == listOf("10°") }

        // A second click on the same arrow swaps back; the wait and the rule check mirror the
        // first swap.
        container().getChildAt(0).performClick()
        MainScreenSupport.waitUntil("the indicators scene") { gauge<OverpressureView>().visibility == View.VISIBLE }
        assertTrue(!planeAbove())
    }
}
