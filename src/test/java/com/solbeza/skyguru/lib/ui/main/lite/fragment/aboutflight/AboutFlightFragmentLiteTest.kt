/*
 * Checks the lite about-flight tab against the demo flight stored in the realm. The test reads the
 * stored flight, waits until the tab has filled the arrival pane and the arrival time, and then
 * compares codes, names, temperatures and times for both airports. Expected temperatures come from
 * the stored Celsius values through the same Fahrenheit formatting, so the test does not rely on
 * any particular demo weather.
 */
package com.solbeza.skyguru.lib.ui.main.lite.fragment.aboutflight

import android.widget.TextView
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.lite.LiteMainActivity
import com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.weather.AirportWeatherLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.R
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * The about-flight tab of a started demo flight (SVO → LED): both airports with the weather the
 * demo request brought, and the demo times.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class AboutFlightFragmentLiteTest {

    private lateinit var controller: ActivityController<LiteMainActivity>

    @Before
    fun setUp() {
        MainScreenSupport.startLiteFlight()
        // Built in setUp, so each test starts on a resumed, visible activity.
        controller = Robolectric.buildActivity(LiteMainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * Reads the code, the name and the temperature, in that order, from one weather pane.
     */
    private fun AirportWeatherLayout.texts() = listOf(R.id.tvAirportCode, R.id.tvAirportName, R.id.tvAirportTemperature)
            .map { findViewById<TextView>(it).text.toString() }

    // The sign follows the unrounded value: -0.3°F shows as 0°F.
    private fun fahrenheit(celsius: Float?) = (celsius!! * 1.8f + 32).let { if (it >= 0) "+${Math.round(it)}°F" else "${Math.round(it)}°F" }

    @Test
    fun showsTheDemoFlightsAirportsWeatherAndTimes() {
        val flight = MainScreenSupport.onRealm { it.location!! }
        // single() fails unless exactly one lite about-flight fragment is attached.
        val view = controller.get().supportFragmentManager.fragments.filterIsInstance<AboutFlightFragmentLite>().single().view!!
        val departure = view.findViewById<AirportWeatherLayout>(R.id.departureWeather)
        val arrival = view.findViewById<AirportWeatherLayout>(R.id.arrivalWeather)
        // Polls until the arrival code reads LED and the arrival time is no longer empty.
        MainScreenSupport.waitUntil("the weather panes") {
            arrival.texts()[0] == "LED" && view.findViewById<TextView>(R.id.tvTimeArr).text.isNotEmpty()
        }
        // The expected names end with a space, just as the panes show them. The expected
        // temperature is worked out from the stored value: 20°C gives 68.0, shown as +68°F. A null
        // temperature fails through !!.
        assertEquals(listOf("SVO", "Moscow, Sheremetyevo ", fahrenheit(flight.airportWeatherDeparture!!.temperature)), departure.texts())
        assertEquals(listOf("LED", "Saint Petersburg, Pulkovo ", fahrenheit(flight.airportWeatherArrival!!.temperature)), arrival.texts())
        // The demo request gives no airport time zones, so the times are the phone's.
        val local = SimpleDateFormat("HH:mm").apply { timeZone = TimeZone.getDefault() }
        assertEquals(local.format(flight.departureTime!!), view.findViewById<TextView>(R.id.tvTimeDep).text.toString())
        assertEquals(local.format(flight.arrivalTime!!), view.findViewById<TextView>(R.id.tvTimeArr).text.toString())
    }
}
