package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlightRepository

/**
 * Runs after InitPositionFunction; the Unit argument is that step's result.
 */
object EnableFlagFunction: Function2<FlightRepository, Unit, Unit> {
    override fun invoke(p1: FlightRepository, p2: Unit) {
        p1.weatherStore.enabled = true
    }
}
