package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight

import android.view.View
import android.widget.TextView
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.weather.AirportWeatherLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import unnamed.MapLineController
import unnamed.R
import com.solbeza.skyguru.lib.service.SkyGuruService

/**
 * The about-flight tab of a started pro flight (XG101 SVO → LED, the backend's scenario): once
 * the engine service has loaded the flight's status, weather and route, the tab shows both
 * airports with their weather and times in each airport's zone, and the mini map gets the route,
 * the airports and the turbulence mode switch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class AboutFlightFragmentProTest {

    private lateinit var controller: ActivityController<ProMainActivity>
    private lateinit var service: ServiceController<SkyGuruService>

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        service = MainScreenSupport.runServiceUntilLoaded()
    }

    @After
    fun tearDown() {
        service.destroy()
        controller.pause().stop().destroy()
    }

    private fun aboutFlight() = controller.get().supportFragmentManager.fragments.filterIsInstance<AboutFlightFragmentPro>().single()

    private fun AirportWeatherLayout.texts() = listOf(R.id.tvAirportCode, R.id.tvAirportName, R.id.tvAirportTemperature)
            .map { findViewById<TextView>(it).text.toString() }

    // The sign follows the unrounded value: -0.3°F shows as 0°F.
    private fun fahrenheit(celsius: Float?) = (celsius!! * 1.8f + 32).let { if (it >= 0) "+${Math.round(it)}°F" else "${Math.round(it)}°F" }

    @Test
    fun showsBothAirportsWithTheirWeatherAndLocalTimes() {
        val flight = MainScreenSupport.onRealm { it.location!! }
        val view = aboutFlight().view!!
        val departure = view.findViewById<AirportWeatherLayout>(R.id.departureWeather)
        val arrival = view.findViewById<AirportWeatherLayout>(R.id.arrivalWeather)
        MainScreenSupport.waitUntil("the weather panes") {
            departure.texts()[0] == "SVO" && arrival.texts()[0] == "LED" && view.findViewById<TextView>(R.id.tvTimeDep).text.isNotEmpty()
        }
        assertEquals(listOf("SVO", "Moscow, Sheremetyevo ", fahrenheit(flight.airportWeatherDeparture!!.temperature)), departure.texts())
        assertEquals(listOf("LED", "Saint Petersburg, Pulkovo ", fahrenheit(flight.airportWeatherArrival!!.temperature)), arrival.texts())
        // XG101 leaves at 06:30 UTC, 09:30 in Moscow.
        assertEquals("09:30", view.findViewById<TextView>(R.id.tvTimeDep).text.toString())
        val arrivalLocal = java.text.SimpleDateFormat("HH:mm").apply { timeZone = java.util.TimeZone.getTimeZone("GMT+3") }
        assertEquals(arrivalLocal.format(flight.plannedArrival!!), view.findViewById<TextView>(R.id.tvTimeArr).text.toString())
    }

    @Test
    fun miniMapGetsTheRouteAirportsAndTurbulenceMode() {
        val miniMap = aboutFlight().miniMap
        val routePoints = MainScreenSupport.onRealm { it.getPoints() }
        MainScreenSupport.waitUntil("the route on the map") { (miniMap.mapController?.segments?.size ?: 0) > 0 }
        val map = miniMap.mapController!!
        // The route runs from the departure airport through the loaded points to the arrival one.
        assertEquals(routePoints.size + 2, map.points!!.size)
        assertEquals(routePoints.map { it.latitude to it.longitude }, map.points!!.drop(1).dropLast(1).map { it.latitude to it.longitude })
        assertEquals("SVO", map.mapView.airportDeparture!!.code)
        assertEquals("LED", map.mapView.airportArrival!!.code)
        assertEquals(View.GONE, miniMap.blockMessage.visibility)

        val button = miniMap.view!!.findViewById<TextView>(R.id.turbulenceButton)
        button.performClick()
        assertEquals(MapLineController.TurbulenceMode.MAX, map.mode)
        assertEquals("Max", button.text.toString())
        // A second tap in the same pass of the main thread would count as a double tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        button.performClick()
        assertEquals(MapLineController.TurbulenceMode.AVG, map.mode)
        assertEquals("Avg", button.text.toString())

        // The redrawn turbulence lines are on the map after the next draw passes.
        val drawn = map.mapView.javaClass.getDeclaredField("lines").apply { isAccessible = true }
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888))
        MainScreenSupport.waitUntil("the turbulence lines") {
            map.mapView.draw(canvas)
            (drawn.get(map.mapView) as List<*>).isNotEmpty()
        }
    }
}
