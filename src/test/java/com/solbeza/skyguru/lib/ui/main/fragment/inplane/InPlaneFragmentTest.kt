package com.solbeza.skyguru.lib.ui.main.fragment.inplane

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.drawnText
import com.solbeza.skyguru.lib.ui.main.TextMetricsPaint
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import unnamed.R

/**
 * The in-plane tab of a started (lite) flight: the phone's rotation, acceleration and GPS fixes
 * move the horizon, speed, altitude and overpressure gauges; the arrow swaps the indicators for the
 * 3D plane and back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextMetricsPaint::class], qualifiers = "w400dp-h1600dp")
class InPlaneFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var sensors: SensorManager
    private lateinit var locations: LocationManager
    private lateinit var controller: ActivityController<LiteMainActivity>

    @Before
    fun setUp() {
        MainScreenSupport.startLiteFlight()
        // A phone with a rotation-vector sensor, an accelerometer and GPS.
        sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        controller = Robolectric.buildActivity(LiteMainActivity::class.java).setup()
        // The tab listens to the rotation vector twice (indicators and plane) and to the accelerometer.
        MainScreenSupport.waitUntil("the sensor listeners") { shadowOf(sensors).listeners.size >= 3 }
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun container() = controller.get().findViewById<IndicatorContainer>(R.id.indicatorContainer)

    private inline fun <reified T : View> gauge(): T =
            (0 until container().childCount).map { container().getChildAt(it) }.filterIsInstance<T>().single()

    /**
     * The phone turned by the given angles about its x and y axes (as a rotation vector), pushed
     * at g times gravity, with a GPS fix at this speed and altitude; repeated until the condition
     * holds, as a phone sends its readings over and over.
     */
    private fun feed(xDegrees: Double, yDegrees: Double, g: Float, speed: Float, altitude: Double, until: () -> Boolean) {
        val x = Math.toRadians(xDegrees) / 2
        val y = Math.toRadians(yDegrees) / 2
        // Rotation about x, then about y, as a unit quaternion (x, y, z, w).
        val rotation = floatArrayOf((Math.sin(x) * Math.cos(y)).toFloat(), (Math.cos(x) * Math.sin(y)).toFloat(),
                (Math.sin(x) * Math.sin(y)).toFloat(), (Math.cos(x) * Math.cos(y)).toFloat())
        val rotationSensor = sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        MainScreenSupport.waitUntil("the gauges to follow") {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotationSensor, rotation).build(), rotationSensor)
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f * g)).build(), accelerometer)
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 57.0
                longitude = 35.0
                this.speed = speed
                this.altitude = altitude
                time = System.currentTimeMillis()
            })
            until()
        }
    }

    @Test
    fun gaugesShowTheValuesTheSensorsImply() {
        // Turned 10° about x, 100 m/s (= 360 km/h = 224 mph) at 1000 m (= 3281 ft), pushed at 1.5 g.
        feed(10.0, 0.0, 1.5f, 100f, 1000.0) {
            drawnText(gauge<PitchView>()) == listOf("10°") && drawnText(gauge<SpeedView>()) == listOf("224 mph") &&
                    drawnText(gauge<AltitudeView>()).last() == "3281 ft" && drawnText(gauge<RoundOverpressureView>()) == listOf("1.50G")
        }
        assertEquals(listOf("0°"), drawnText(gauge<RollView>()))
        assertTrue(drawnText(gauge<OverpressureView>()).containsAll(listOf("1.50G", "Max 1.50G, Min 1.00G")))

        // Banked 20° about y at 1 g: the roll gauge follows, the pitch gauge returns to level.
        feed(0.0, 20.0, 1.0f, 100f, 1000.0) {
            drawnText(gauge<RollView>()) == listOf("-20°") && drawnText(gauge<PitchView>()) == listOf("0°") &&
                    drawnText(gauge<RoundOverpressureView>()) == listOf("1.00G")
        }
    }

    @Test
    fun arrowSwapsTheChartForThe3dPlaneAndBack() {
        feed(0.0, 0.0, 1.0f, 100f, 1000.0) { gauge<SpeedView>().visibility == View.VISIBLE }
        val planeContainer = controller.get().findViewById<View>(R.id.plane3dContainer)
        fun planeAbove() = (planeContainer.layoutParams as RelativeLayout.LayoutParams).getRule(RelativeLayout.ABOVE) == R.id.inPlaneSceneRoot
        assertEquals(View.VISIBLE, gauge<OverpressureView>().visibility)

        // The arrow is the container's first child.
        container().getChildAt(0).performClick()
        MainScreenSupport.waitUntil("the 3D plane scene") { gauge<OverpressureView>().visibility != View.VISIBLE }
        assertTrue(planeAbove())
        // The round gauges stay and keep following the sensors.
        feed(10.0, 0.0, 1.0f, 100f, 1000.0) { drawnText(gauge<PitchView>()) == listOf("10°") }

        container().getChildAt(0).performClick()
        MainScreenSupport.waitUntil("the indicators scene") { gauge<OverpressureView>().visibility == View.VISIBLE }
        assertTrue(!planeAbove())
    }
}
