/*
 * Reduces a flight phase to an airborne flag for the map.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import rx.functions.Func1
import unnamed.FlightPhase

/**
 * True while the plane is in the air, from takeoff to landing: its marker is then placed by the
 * time along the route. Otherwise it stands on the first route point.
 */
internal object StageMapper : Func1<FlightPhase, Boolean> {
    override fun call(phase: FlightPhase): Boolean = when (phase) {
        // The same five phases count as airborne as in MoveActionMapper; every other phase,
        // including AFTER_FLIGHT, gives false.
        FlightPhase.TAKEOFF, FlightPhase.CLIMB, FlightPhase.LEVEL_FLIGHT, FlightPhase.DESCEND, FlightPhase.LANDING -> true
        else -> false
    }
}
