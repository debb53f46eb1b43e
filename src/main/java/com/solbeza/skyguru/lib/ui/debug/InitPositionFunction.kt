package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlightRepository

/**
 * An existing bound, even just one of the two, leaves the calibration untouched.
 */
object InitPositionFunction : Function1<FlightRepository, Unit> {
    override fun invoke(p1: FlightRepository) {
        if (p1.weatherStore.minValue == null && p1.weatherStore.maxValue == null) {
            p1.weatherStore.calibrate(0f, 0f)
        }
    }
}
