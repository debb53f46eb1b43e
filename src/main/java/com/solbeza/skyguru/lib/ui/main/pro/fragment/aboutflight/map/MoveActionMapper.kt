/*
 * Chooses how the map moves the plane marker for a flight phase; every action carries the
 * departure date given at construction.
 */
package com.solbeza.skyguru.lib.ui.main.pro.fragment.aboutflight.map

import java.util.Date
import rx.functions.Func1
import unnamed.FlightPhase

/**
 * In the air the plane moves along the route; after the flight it goes to the arrival airport;
 * before takeoff it stays where it is.
 */
internal class MoveActionMapper(private val departureDate: Date) : Func1<FlightPhase, MapFragment.MoveAction> {
    override fun call(phase: FlightPhase): MapFragment.MoveAction = when (phase) {
        // The five airborne phases map to move, and any phase not listed here falls through to
        // none.
        FlightPhase.TAKEOFF, FlightPhase.CLIMB, FlightPhase.LEVEL_FLIGHT, FlightPhase.DESCEND, FlightPhase.LANDING ->
            MapFragment.MoveAction.move(departureDate)
        FlightPhase.AFTER_FLIGHT -> MapFragment.MoveAction.moveToAirport(departureDate)
        else -> MapFragment.MoveAction.none(departureDate)
    }
}
