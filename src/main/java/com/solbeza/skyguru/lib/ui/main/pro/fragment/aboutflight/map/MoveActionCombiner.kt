/*
 * Combine function that ignores its Unit trigger and returns the phase held in the flight state at
 * call time.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import unnamed.DataService
import unnamed.FlightPhase

/**
 * Reads the current flight phase for the plane move; the Unit only triggers the read.
 */
internal object MoveActionCombiner : (DataService, Unit) -> FlightPhase {
    override fun invoke(dataService: DataService, unit: Unit): FlightPhase = dataService.getFlightState().currentStageName
}
