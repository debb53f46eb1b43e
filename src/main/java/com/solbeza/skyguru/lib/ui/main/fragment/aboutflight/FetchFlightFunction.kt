/*
 * Exposes DataService's flight data stream, widened to nullable Flight so that AboutFlightFragment
 * can filter out nulls.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.aboutflight

import unnamed.DataService

import unnamed.Flight
import rx.Observable

internal object FetchFlightFunction : (DataService) -> Observable<Flight?> {

    override fun invoke(dataService: DataService): Observable<Flight?> {
        return dataService.observeFlightData().map<Flight?> { it }
    }
}
