/*
 * Covers the AR view of a running pro flight from the offer until the descent hides it again. Each
 * test starts a pro flight, opens the pro main screen and runs the flight service until its data
 * is loaded. openAr() then moves the scenario to the offer, taps the AR button and waits both for
 * the service to enter the AR stage and for markers to appear. The helpers reach the markers
 * through the dialog's child BeyondAR fragment and its layer manager. They return null or an empty
 * list while the dialog is not shown.
 */
package com.solbeza.skyguru.lib.ui.ar

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.solbeza.skyguru.lib.service.SkyGuruService
import com.solbeza.skyguru.lib.ui.ar.beyond.fragment.BeyondarFragmentSupport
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import unnamed.City2
import unnamed.R

/**
 * The AR view in a started pro flight: the served scenario's offer shows the AR button, the button
 * opens the AR dialog, which puts the route's cities (loaded from the backend) as markers at their
 * positions, centred on the flight's current route point, or on the phone's GPS fix when there is one;
 * its close button hands the flight back to level flight, and the descent hides the button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ARDialogFragmentTest {

    /**
     * Built fresh in setUp and destroyed in tearDown, so no screen outlives its test.
     */
    private lateinit var controller: ActivityController<ProMainActivity>
    private lateinit var service: ServiceController<SkyGuruService>
    /**
     * A getter, so it always returns the controller's current activity.
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        // setup() runs the screen from create through resume, so it is visible before the service
        // starts ticking.
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        service = MainScreenSupport.runServiceUntilLoaded()
    }

    @After
    fun tearDown() {
        // The service stops first, so no tick runs against a screen that is being torn down.
        service.destroy()
        controller.pause().stop().destroy()
    }

    /**
     * Null while the dialog is not in the fragment manager, for instance after it has been closed.
     */
    private fun arDialog() = activity.supportFragmentManager.findFragmentByTag("ARDialogFragment") as ARDialogFragment?

    private fun layerManager() = arDialog()!!.childFragmentManager.fragments.filterIsInstance<BeyondarFragmentSupport>().single().layerManager

    /**
     * Reads the items of layer 0 as cities, in the layer's own order. It gives an empty list when
     * there is no layer manager or no such layer yet.
     */
    private fun markers() = layerManager()?.getLayerById(0)?.let { layer -> (0 until layer.itemCount).map { layer.getItem(it) as City2 } }.orEmpty()

    /** Opens the AR view the way the passenger does, after the scenario offers it. */
    private fun openAr() {
        MainScreenSupport.enterStage("ar_mode_offer")
        val button = activity.findViewById<View>(R.id.btnAR)
        // The button only appears once the scenario has offered AR.
        MainScreenSupport.waitUntil("the AR button") { button.visibility == View.VISIBLE }
        button.performClick()
        // The button asks for the AR stage, which the running service's next tick enters. The test
        // does not tick here: a tick of its own could enter the stage while a service tick that began
        // earlier still moves the flight on from the offer.
        MainScreenSupport.waitUntil("the stage show_ar") { MainScreenSupport.onRealm { it.getFlightState().currentStageId } == "show_ar" }
        // The dialog's view can exist before the cities arrive from the backend, so both
        // conditions are needed.
        MainScreenSupport.waitUntil("the AR markers") { arDialog()?.view != null && markers().isNotEmpty() }
    }

    @Test
    fun citiesBecomeMarkersAtTheirPositionsAroundTheRoutePoint() {
        openAr()
        // Sorted by population because the markers are expected to be added in ascending order of
        // population. The three checks below compare order, positions and population one by one.
        val cities = MainScreenSupport.onRealm { it.getCities() }.sortedBy { it.population }
        assertEquals(cities.map { it.name }, markers().map { it.tag })
        assertEquals(cities.map { it.latitude to it.longitude }, markers().map { it.latitude to it.longitude })
        assertEquals(cities.map { it.population }, markers().map { it.population })

        // Before departure and without GPS the view stands at the route's first point.
        val first = MainScreenSupport.onRealm { it.getPoints() }.first()
        // The layer manager's centerX is a longitude and its centerY a latitude. The tolerance
        // only allows for floating-point rounding.
        assertEquals(first.longitude!!, layerManager()!!.centerX, 1e-9)
        assertEquals(first.latitude!!, layerManager()!!.centerY, 1e-9)
        assertEquals(activity.getString(R.string.locale_ar_gps_not_found),
                arDialog()!!.view!!.findViewById<TextView>(R.id.tvGPSSignal).text.toString())

        // Closed, the AR view hands the flight back to level flight.
        arDialog()!!.view!!.findViewById<View>(R.id.ibtnClose).performClick()
        MainScreenSupport.tickUntilStage("level_flight")
        // A null here means the close button removed the dialog from the fragment manager.
        assertEquals(null, arDialog())

        // The descent hides the AR button and ends AR mode.
        MainScreenSupport.enterStage("descend_confirm")
        MainScreenSupport.waitUntil("the AR button to go") { activity.findViewById<View>(R.id.btnAR).visibility == View.GONE }
        // Leaving AR mode is stored in Realm, so it is read there rather than from the screen.
        assertFalse(MainScreenSupport.onRealm { it.store.isActive })
    }

    @Test
    fun gpsFixCentresTheView() {
        val locations = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is switched on before the AR view opens, so the dialog can find it when
        // it starts.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        openAr()
        MainScreenSupport.waitUntil("the GPS fix in the AR view") {
            // The fix is sent again on every round, so a listener that registers after the first
            // round still receives one. Each fix carries the current time.
            shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 57.5
                longitude = 34.2
                speed = 200f
                altitude = 9000.0
                time = System.currentTimeMillis()
            })
            // Exact equality holds because the latitude is passed through unchanged.
            layerManager()!!.centerY == 57.5
        }
        assertEquals(34.2, layerManager()!!.centerX, 1e-9)
        assertEquals(activity.getString(R.string.locale_ar_gps_found),
                arDialog()!!.view!!.findViewById<TextView>(R.id.tvGPSSignal).text.toString())
    }
}
