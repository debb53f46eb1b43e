package com.solbeza.skyguru.lib.ui.debug

import unnamed.FlightData
import unnamed.FlightRepository
import unnamed.Observable

/**
 * May emit null flight data; the labels then show "null".
 */
object FlightDataFunction : Function1<FlightRepository, Observable<FlightData?>> {
    override fun invoke(p1: FlightRepository): Observable<FlightData?> {
        return p1.observeLocation().flightData()
    }
}
