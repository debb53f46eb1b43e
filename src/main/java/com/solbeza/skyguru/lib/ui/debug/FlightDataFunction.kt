/*
 * Returns DataService's flight-data stream, widened to nullable Flight to match the Flight?
 * consumer.
 */
package com.solbeza.skyguru.lib.ui.debug

import unnamed.Flight
import unnamed.DataService
import rx.Observable

object FlightDataFunction : Function1<DataService, Observable<Flight?>> {
    override fun invoke(p1: DataService): Observable<Flight?> {
        return p1.observeFlightData().map<Flight?> { it }
    }
}
